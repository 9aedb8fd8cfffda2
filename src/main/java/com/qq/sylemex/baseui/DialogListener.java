/*
 * Declares one callback that receives the View clicked in a dialog.
 */
package com.qq.sylemex.baseui;

import android.view.View;

public interface DialogListener {
  public void onDialogClick(View view);
}
