/*
 * Stand-in for the 4399 single-player billing SDK. No payment is taken: recharge answers unpaid
 * unless a test has called setPaid(true); then it delivers a synchronised order to the listener
 * and reports the recharge finished.
 */
package cn.m4399.operate;

import android.content.Context;
import android.util.Log;

import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {

    public interface SingleRechargeListener {
        boolean notifyDeliverGoods(boolean isSynOrder, RechargeOrder order);

        void onRechargeFinished(boolean isSuccess, String message);
    }

    private static final SingleOperateCenter instance = new SingleOperateCenter();

    private SingleRechargeListener listener;
    private boolean paid;

    public static SingleOperateCenter getInstance() {
        return instance;
    }

    /** Only a test calls this. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void init(Context context, SingleRechargeListener listener) {
        this.listener = listener;
        Log.i("SingleOperateCenter", "init");
    }

    public void recharge(Context context, String money, String goodsName) {
        Log.i("SingleOperateCenter", "recharge " + money + " " + goodsName);
        if (!paid) {
            listener.onRechargeFinished(false, "unpaid");
            return;
        }
        listener.notifyDeliverGoods(true, new RechargeOrder(money, goodsName));
        listener.onRechargeFinished(true, "paid");
    }

    public void destroy() {
        listener = null;
        Log.i("SingleOperateCenter", "destroy");
    }
}
