/*
 * Holds page-name strings as public static fields. The prefix of each value groups them: main_,
 * invest_ (then p2p, assignment or financing), mine_, more_, and the regist and certification
 * outcomes.
 */
package com.galnetec.jk.tv.stat;

public class PageNames {
    /**
     * The fields are not final, so any code can reassign one and every later reader sees the
     * change. They are not compile-time constants either, so they cannot be switch case labels.
     */
    public static String mainDetails = "main_details";
    public static String investP2pObjectContesting = "invest_p2p_objectcontesting";
    public static String investP2pInvestmentConfirm = "invest_p2p_investmentconfirem";
    public static String investP2pProjectDetails = "invest_p2p_projectdetails";
    public static String investP2pContracts = "invest_p2p_contracts";
    public static String investP2pDepositDeposit = "invest_p2p_deposit_deposit";
    public static String investP2pDepositCancel = "invest_p2p_deposit_depositcancel";
    /**
     * The assignment group matches the p2p group except that it has no projectdetails page;
     * financing has only objectcontesting and projectdetails.
     */
    public static String investAssignmentObjectContesting = "invest_assignment_objectcontesting";
    public static String investAssignmentInvestmentConfirm = "invest_assignment_investmentconfirem";
    public static String investAssignmentContracts = "invest_assignment_contracts";
    public static String investAssignmentDepositDeposit = "invest_assignment_deposit_deposit";
    public static String investAssignmentDepositCancel = "invest_assignment_deposit_depositcancel";
    public static String investFinancingObjectContesting = "invest_financing_objectcontesting";
    public static String investFinancingProjectDetails = "invest_financing_projectdetails";
    /**
     * Under mine_, the deposit and withdraw pages each have a nested action name and a cancel
     * name, for example mine_deposit_depositcancel.
     */
    public static String mineDeposit = "mine_deposit";
    public static String mineWithdraw = "mine_withdraw";
    public static String mineDepositDeposit = "mine_deposit_deposit";
    public static String mineDepositCancel = "mine_deposit_depositcancel";
    public static String mineWithdrawWithdraw = "mine_withdraw_withdraw";
    public static String mineWithdrawCancel = "mine_withdraw_withdrawcancel";
    public static String mineP2pInvestment = "mine_P2Pinvestment";
    public static String mineRecordLiquidate = "mine_recod_liquidate";
    public static String mineFinancing = "mine_financing";
    public static String mineLiquidate = "mine_liquidate";
    public static String mineReturnDetails = "mine_detailsofreturnofmoney";
    public static String mineFinanceRecords = "mine_recordsoffinance";
    public static String mineGesturePassword = "mine_figurepassword";
    public static String mineModifyPassword = "mine_modifypassword";
    public static String mineAddDebitCard = "mine_adddebitcard";
    public static String moreAlertService = "more_alertservice";
    public static String moreAboutUs = "more_aboutus";
    public static String moreFeedback = "more_feedback";
    public static String moreCustomerServices = "more_customerservices";
    public static String moreCommentUs = "more_commentus";
    public static String moreCheckUpdate = "more_checkupdate";
    public static String moreShare = "more_share";
    /**
     * Regist and certification each have a base name plus success, failure and net-failure
     * variants, so each flow has four names.
     */
    public static String regist = "regist";
    public static String registSuccess = "regist_sucess";
    public static String registFailure = "regist_failue";
    public static String registNetFailure = "regist_net_failue";
    public static String certification = "certification";
    public static String certificationSuccess = "certification_sucess";
    public static String certificationFailure = "certification_failue";
    public static String certificationNetFailure = "certification_net_failue";
}
