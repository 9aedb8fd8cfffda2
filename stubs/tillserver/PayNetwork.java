/*
 * Stand-in for the payment network (face-to-face pay and Huabei instalments) behind the till
 * server, which can't be had here. TillServer hands it each order's pay code; the result is kept
 * on the order until order/query_status reveals it.
 */
package tillserver;

class PayNetwork {

    static class Result {
        boolean paid;
        String reason, fundChannel, buyerId, payedTime;
    }

    /**
     * A pay code of 16 to 24 digits is paid, any other is declined; an instalment order also
     * needs a customer registered through cust/addCust.
     */
    Result pay(String payCode, boolean instalment, boolean custKnown) {
        Result r = new Result();
        if (payCode == null || !payCode.matches("\\d{16,24}")) {
            r.reason = "付款码无效";
        } else if (instalment && !custKnown) {
            r.reason = "分期客户未登记";
        } else {
            r.paid = true;
            r.fundChannel = instalment ? "PCREDIT" : "ALIPAYACCOUNT";
            r.buyerId = "2088" + payCode.substring(payCode.length() - 12);
            r.payedTime = TillServer.time(System.currentTimeMillis());
        }
        return r;
    }
}
