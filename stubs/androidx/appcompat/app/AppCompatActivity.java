package androidx.appcompat.app;

/**
 * Bridge standing in for androidx.appcompat.app.AppCompatActivity, which InputPayCodeActivity
 * (a Kotlin screen from a later version of the program) extends. The app is built on the support
 * library, and androidx.appcompat cannot run beside appcompat-v7 in one app: aapt refuses the two
 * resource sets together (attributes defined twice), and with androidx's resources alone v7's
 * AppCompatActivity fails with a ClassCastException on ContentFrameLayout, because both
 * libraries' layouts share names but name different widget classes. So this class only extends
 * appcompat-v7's AppCompatActivity and adds nothing.
 */
public class AppCompatActivity extends android.support.v7.app.AppCompatActivity {
}
