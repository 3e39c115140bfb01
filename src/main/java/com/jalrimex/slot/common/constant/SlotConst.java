/*
 * Groups integer result codes by operation into nested classes. The fields are public static but
 * not final, so any code can reassign them. The same number means different things in different
 * groups: 1 is success for login, pay, ads and share. A code is therefore only meaningful together
 * with the operation that produced it.
 */
package com.jalrimex.slot.common.constant;

public class SlotConst
{
	/**
	 * 登录结果类型
	 * 
	 */
	public static class LoginRetType
	{
		public static int LOGIN_SUC = 1;
		public static int LOGIN_FAIL = 2;
	}
	
	/**
	 * 退出结果类型
	 * 
	 */
	public static class LogoutRetType
	{
		public static int LOGOUT_SUC = 1;
		public static int LOGOUT_FAIL = 2;
	}
	
	/**
	 * 注册结果类型
	 * 
	 */
	public static class RegisterRetType
	{
		/**
		 * Register codes start at 3, so they never equal the login codes 1 and 2.
		 */
		public static int REGISTER_SUC = 3;
		public static int REGISTER_FAIL = 4;
	}
	
	/**
	 * 支付结果类型
	 * 
	 */
	public static class PayRet
	{
		public static int PAY_SUC = 1;
		public static int PAY_CANCEL = 2;
		/**
		 * Payment failure is 0, not 2 as in login or share, and 2 here means cancelled.
		 */
		public static int PAY_FAIL = 0;
		public static int PAY_ING = 3;
	}
	
	/**
	 * 广告结果类型
	 * 
	 */
	public static class AdsRetType
	{
	    /**
	     * Ad codes run from 0 to 8, and no value repeats within this group.
	     */
	    public static int ADS_SUC = 1;
	    public static int ADS_CANCEL = 2;
	    public static int ADS_QUERY_SUC = 3;
	    public static int ADS_QUERY_FAIL = 4;
	    public static int ADS_CONSUME_SUC = 5;
	    public static int ADS_CONSUME_FAIL = 6;
	    public static int ADS_AWARD_SUC = 7;
	    public static int ADS_AWARD_FAIL = 8;
	    public static int ADS_FAIL = 0;
	    
	}
	
	/**
	 * 社交分享结果类型
	 * 
	 */
	public static class ShareRetType
	{
		public static int SHARE_SUC = 1;
		public static int SHARE_FAIL = 2;
	}
	
	/**
	 * 信息上报结果类型
	 * 
	 */
	public static class SubmitRetType
	{
		public static int SUBMIT_SUC = 1;
		public static int SUBMIT_FAIL = 2;
	}
	
	/**
	 * 退出SDK结果类型
	 * 
	 */
	public static class ExitRetType
	{
		/** 由SDK调用退出 */
		public static int SDK_EXIT = 1;
		/** 由游戏调用退出 */
		public static int GAME_EXIT = 2;
	}
	/**
	 * 充值卡结果类型
	 * 
	 */
	public static class MoneyCardRetType
	{
		public static int CARD_SUC = 1;
		public static int CARD_FAIL = 2;
	}
	
}
