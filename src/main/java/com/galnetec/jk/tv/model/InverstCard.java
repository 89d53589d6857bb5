/*
 * Serializable bean for one investment card, made of display strings, a button status and two long
 * timestamps, maps keyed by string, and flags. It does no validation or conversion: each setter
 * stores its value as given, and each getter returns the stored value. Because of this, the maps
 * handed out by getSigncolors and getSignnames are the same objects the card holds, so changes
 * made through them change the card.
 */
package com.galnetec.jk.tv.model;

import java.io.Serializable;
import java.util.HashMap;

public class InverstCard implements Serializable {
	
	/**
	 * The string fields start as null, so callers must expect null until the matching setter runs.
	 */
	private String tv_rate = null, tv_date = null, tv_start = null, tv_tip = null;
	/**
	 * This int holds no range check. Any value, including a negative one, is stored as given.
	 */
	private int tv_percent;
	private int tv_repay;//还款方式
	private String load_id = null, card_item_title = null;
	/**
	 * Both maps stay null until they are set. For the card to serialize, their contents must also
	 * be serializable.
	 */
	private HashMap<String, Integer> signcolors = null;
	private HashMap<String, String> signnames = null;
	private String btnstatus = null;
	/**
	 * Both timestamps default to 0, and nothing here relates one to the other.
	 */
	private long btntime = 0, btnSystemTime = 0;
	private String statusid = null;
	private String investDaysUnit = null;	// 锁定期单位：小时或天
	private String rebate;// 优惠券ID
	/**
	 * This field is kept apart from tv_repay, and nothing in this class keeps the two consistent.
	 */
	private String repayMethodId;// 还款方式编号，0表示其他，1表示按月等额本息，2表示按天一次性还本付息
	/**
	 * 剩余投资金额 0是已投满或者满标
	 */
	private int shengyu;
	private boolean rookieLoan;// 新手标标识
	public boolean isRookieLoan() {
		return rookieLoan;
	}

	public void setRookieLoan(boolean rookieLoan) {
		this.rookieLoan = rookieLoan;
	}

	public int getShengyu() {
		return shengyu;
	}

	public void setShengyu(int shengyu) {
		this.shengyu = shengyu;
	}
	
	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public String getRepayMethodId() {
		return repayMethodId;
	}

	public void setRepayMethodId(String repayMethodId) {
		this.repayMethodId = repayMethodId;
	}

	public String getInvestDaysUnit() {
		return investDaysUnit;
	}

	public void setInvestDaysUnit(String investDaysUnit) {
		this.investDaysUnit = investDaysUnit;
	}
	
	public String getStatusid() {
		return statusid;
	}

	public void setStatusid(String statusid) {
		this.statusid = statusid;
	}

	public HashMap<String, Integer> getSigncolors() {
		return signcolors;
	}

	public void setSigncolors(HashMap<String, Integer> signcolors) {
		this.signcolors = signcolors;
	}

	public HashMap<String, String> getSignnames() {
		return signnames;
	}

	public void setSignnames(HashMap<String, String> signnames) {
		this.signnames = signnames;
	}

	public String getBtnstatus() {
		return btnstatus;
	}

	public void setBtnstatus(String btnstatus) {
		this.btnstatus = btnstatus;
	}

	public long getBtntime() {
		return btntime;
	}

	public void setBtntime(long btntime) {
		this.btntime = btntime;
	}
	
	public int getTv_percent() {
		return tv_percent;
	}

	public void setTv_percent(int tv_percent) {
		this.tv_percent = tv_percent;
	}

	public String getLoad_id() {
		return load_id;
	}

	public void setLoad_id(String load_id) {
		this.load_id = load_id;
	}

	public String getCard_item_title() {
		return card_item_title;
	}

	public void setCard_item_title(String card_item_title) {
		this.card_item_title = card_item_title;
	}


	public long getBtnSystemTime() {
		return btnSystemTime;
	}

	public void setBtnSystemTime(long btnSystemTime) {
		this.btnSystemTime = btnSystemTime;
	}

	public String getTv_rate() {
		return tv_rate;
	}

	public void setTv_rate(String tv_rate) {
		this.tv_rate = tv_rate;
	}

	public String getTv_tip() {
		return tv_tip;
	}

	public void setTv_tip(String tv_tip) {
		this.tv_tip = tv_tip;
	}

	public String getTv_date() {
		return tv_date;
	}

	public void setTv_date(String tv_date) {
		this.tv_date = tv_date;
	}

	public String getTv_start() {
		return tv_start;
	}

	public void setTv_start(String tv_start) {
		this.tv_start = tv_start;
	}

	public int getTv_repay() {
		return tv_repay;
	}

	public void setTv_repay(int tv_repay) {
		this.tv_repay = tv_repay;
	}

}
