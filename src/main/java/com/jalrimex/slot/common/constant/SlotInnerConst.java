package com.jalrimex.slot.common.constant;

public class SlotInnerConst
{
	/** Activity meta-data naming the activity the splash opens */
	public static final String MAIN_ACTIVITY_META = "slot_main_activity";
	/** Assets: the SDK config and its enc data */
	public static final String PARAM_CONFIG_FILE = "slot_config.json";
	public static final String PARAM_ENC_FILE = "slot_enc.json";

	/** Slot server paths, after the config's serverHost */
	public static final String INIT_PARAMS_URL = "/slot/params";
	public static final String TIPS_URL = "/slot/tips";
	public static final String UPDATE_CLICK_URL = "/slot/tips/click";
	public static final String ORDER_URL = "/slot/order";

	/** Data server paths, after the config's dcHostUrl */
	public static final String DC_LOGIN_URL = "/dc/login";
	public static final String DC_ROLE_URL = "/dc/role";
	public static final String DC_PAY_URL = "/dc/pay";
}
