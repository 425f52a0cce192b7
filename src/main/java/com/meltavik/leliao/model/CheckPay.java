/*
 * Pairs an order number with its payment status and prints both through toString for logging; the
 * status is a raw int that reads 0 when unset.
 */
package com.meltavik.leliao.model;

public class CheckPay {

	private String order_sn;
	private int pay_status;

	public void setOrder_sn(String order_sn){
		this.order_sn = order_sn;
	}
	public String getOrder_sn(){
		return order_sn;
	}

	public void setPay_status(int pay_status){
		this.pay_status = pay_status;
	}
	public int getPay_status(){
		return pay_status;
	}

	@Override
	public String toString() {
		return "CheckPay{" +
				"order_sn='" + order_sn + '\'' +
				", pay_status=" + pay_status +
				'}';
	}
}
