/*
 * Stand-in for the 4399 billing SDK's order: the amount and the goods' name.
 */
package cn.m4399.recharge;

public class RechargeOrder {

    private final String money;
    private final String goodsName;

    public RechargeOrder(String money, String goodsName) {
        this.money = money;
        this.goodsName = goodsName;
    }

    @Override
    public String toString() {
        return "money=" + money + ", goods=" + goodsName;
    }
}
