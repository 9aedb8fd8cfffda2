/*
 * Holds two ints, three doubles and a boolean, each with a getter and a setter, and has no logic.
 * Nothing here keeps totalCharge consistent with the other amounts, so whoever fills the bean must
 * set every value itself.
 */
package com.sylemex.gmail.phtill.order;

public class FqBean {

    int fq_num;
    double fq_money;
    int fq_yh_view;
    double sxf;

    /**
     * Starts false, and each number starts at zero, until a setter assigns it. The fields are
     * package-private, so code in the same package can also assign them directly.
     */
    boolean check;

    double totalCharge;

    public double getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(double totalCharge) {
        this.totalCharge = totalCharge;
    }

    public double getFq_money() {
        return fq_money;
    }

    public void setFq_money(double fq_money) {
        this.fq_money = fq_money;
    }

    public int getFq_num() {
        return fq_num;
    }

    public void setFq_num(int fq_num) {
        this.fq_num = fq_num;
    }

    public int getFq_yh_view() {
        return fq_yh_view;
    }

    public void setFq_yh_view(int fq_yh_view) {
        this.fq_yh_view = fq_yh_view;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public double getSxf() {
        return sxf;
    }

    public void setSxf(double sxf) {
        this.sxf = sxf;
    }
}
