/*
 * Holds the SDK's shared string and number constants: server hosts, request paths, complete page
 * addresses, broadcast action names, local cache file names and a few flags. Entries without a
 * scheme are relative paths such as user/login. The others are complete addresses with their own
 * host, some ending in ? so that query parameters can follow. Fields declared without final, such
 * as GAME_CONF, REPORT_ROLE, SDK_ORDER_SEARCH or CUSTOMER_SERVICE_URL, are plain static variables
 * that any code can reassign at runtime. Their value at use time may therefore differ from the
 * initializer, while the final fields never change.
 */
package com.cs.csgamesdk.util;

/**
 * 常量类
 *
 */
public class Constant {

    /**
     * Two host families appear: this one and the one in BASE_URL_93_GAME. BASE_URL_93_GAME,
     * BASE_URL_93_GAME2, BASE_URL_93_GAME3 and every element of BASE_URL_93_GAME_GAMES all hold
     * the same value, so picking a primary or spare entry among them reaches the same host. The
     * host values end with a slash, so a relative path without a leading slash joins them by plain
     * concatenation.
     */
    public static final String BASE_URL = "http://s.portal.example/";
    /**
     * 正式接口域名
     */
    public static final String BASE_URL_93_GAME = "https://api.gamehub.example/";


    /**
     * 获取游戏配置信息
     */
    public static String GAME_CONF = "sdk/gameConf";

    /**
     * 备用接口域名
     */
    public static final String BASE_URL_93_GAME2 = "https://api.gamehub.example/";

    /**
     * 前端页面
     */
    public static final String BASE_URL_93_GAME_FRONT = "https://assets.gamehub.example/";

    /**
     * 备用接口域名
     */
    public static final String BASE_URL_93_GAME3 = "https://api.gamehub.example/";

    /**
     * 支付页面
     */
    public static final String CSPAY="https://assets.gamehub.example/pay/pay.html?";
    /**
     * 支付窗口改版的Dialog
     */
    public static final String PAY_DIALOG="https://assets.gamehub.example/pay/pay_v3.html?";

    /**
     * 设备激活上报
     */
    public static final String DATA_ACTIVE = "report/deviceActive";

    /**
     * 进入游戏上报
     */
    public static final String ENTER_DATA = "report/enterGame";

    /**
     * SDK接口数据
     */
    public static final String SDK_API_DATA = "sdk/sdkApiData";


    /**
     * 公告接口
     */
    public static final String SDK_LAUNCH_NOTICE = "sdk/notice";

    /**
     * sdk的菜单
     */
    public static final String MENU = "/sdk/sdkMenu";

    /**
     * 登录
     */
    public static final String LOGIN = "user/login";



    /**
     * 本机号码登录
     */
    public static final String LOCAL_MOBILE_LOGIN = "user/localMobileLogin";

    /**
     * 注册
     */
    public static final String REGISTER = "user/register";


    /**
     * 用户通知
     */
    public static final String USER_NOTIFY = "user/notify";

    /**
     * 用户信息
     */
    public static final String USERINFO = "user/userInfo";

    /**
     * 发送手机验证码
     */
    public static final String SEND_CAPTCHA = "sms/sendCaptcha";

    /**
     * 绑定手机
     */
    public static final String BIND_MOBILE = "user/bindMobile";

    /**
     * 绑定手机礼包
     */
    public static final String BIND_MOBILE_GIFT = "user/getBindMobileCard";

    /**
     * 设置通知已读
     */
    public static final String SET__NOTIFY_READ = "user/setNotifyRead";

    /**
     * 修改密码
     */
    public static final String MODIFY_PASSWORD = "user/modifyPassword";

    /**
     * 找回密码
     */
    public static final String FindPassword = "user/findPassword";

    /**
     * 检测是否绑定手机
     */
    public static final String CHECK_BIND_MOBILE = "user/checkBindMobile";

    /**
     * 实名认证礼包领取
     */
    public static final String REAL_NAME_GIFT = "user/getRealnameAuthCard";

    /**
     * 实名认证
     */
    public static final String REAL_NAME_AUTH = "nppa/antiaddict/realNameAuth";

    /**
     * 游戏在线时长
     */
    public static final String GAME_ONLINE = "nppa/antiaddict/duration";

    /**
     * 防沉迷配置
     */
    public static final String ANTI_ADDICTION_CONFIG = "nppa/antiaddict/antiAddictionConfig";

    /**
     * 防沉迷游戏限制
     */
    public static final String ANTI_ADDICTION_GAME_LIMIT = "nppa/antiaddict/antiAddictionGameLimit";

    /**
     * 防沉迷支付限制
     */
    public static final String ANTI_ADDICTION_PAY_LIMIT = "nppa/antiaddict/antiAddictionPayLimit";

    /**
     * 支付实名认证
     */
    public static final String PAY_REALNAME_AUTH = "Sdk/payRealNameAuth";

    /**
	 * 红包页面,弹出微信绑定
	 */
	public static String SDK_RED_BAG_BIND_WECHAT_URL = "http://wvw.gamehub.example/wap/sdk/packet?wxbindpop=true";
	/**
	 * 红包页面
	 */
	public static String SDK_RED_BAG_URL = "http://wvw.gamehub.example/wap/sdk/packet";

    /**
     * 绑定游戏服务器的url
     */
    public static final String BIND_SERVER = "RedBag/user/bindServer";

    /**
     * 绑定微信的url
     */
    public static final String BIND_WECHAT = "RedBag/wechat/androidAuthBind";

    /**
     * 创建红包玩家的url
     */
    public static final String RED_BAG_USER_CREATE = "RedBag/user/create";

    /**
     * 获取红包玩家信息的url
     */
    public static final String RED_BAG_USER_INFO =  "RedBag/user/detail";

    /**
     * 绑定邀请码的url
     */
    public static final String RED_BAG_BIND_CODE = "RedBag/user/bindCode";

    /**
     * 红包配置的url
     */
    public static final String RED_BAG_CONFIG = "RedBag/config/game";

    /**
     * 检查并创建CP服务器
     */
    public static final String CHECK_AND_CREATE_CP_SERVER = "Pgame/checkAndCreateCpServer";

    /**
     * 设备生成唯一设备id的API接口
     */
    public static final String URL_DEVICEID = "sdk/makeDeviceUniqueId";

    /**
     * 上报角色信息的API接口
     */
    public static String REPORT_ROLE = "ReportRole/push";

    /**
     * 成功标识
     */
    public static final String SUCCESS = "1";

    /**
     * Shares the path CustomApi/getItem with CUSTOMER_SERVICE_URL and QUIT_SDK_CONFIG, so the path
     * alone does not tell these requests apart. The only shown entry that carries its selector
     * inside the string is URL_UPDATE_GAME, with api_code=forceUpdate. SUCCESS above is the string
     * "1", so a status has to be compared as text, not as an integer.
     */
    public static final String FORCE_REAL_NAME_AUTH = "CustomApi/getItem";

    /**
     * 手机号登录
     */
    public static final String URL_PHONE_LOGIN = "user/login";

    /**
     * 弹窗开关
     */
    public static final String SWITCH_POPUP = "http://wvw.portal-cn.example/api/dialog_switch.php";

    /**
     * 获取支付的url
     */
    public static String URL_GET_QQPAY = "https://s.portal.example/pay.php?";

    /**
     * 支付数据
     */
    public static String PAY_DATA = "https://s.portal.example/api/tj.php?";

    /**
     * 登录检查
     */
    public static String LOGIN_CHECK = "https://s.portal.example/api/user_info_jsonp.php";

    /**
     * 下载统计
     */
    public static String DWONLOAD_STATISTICS = "https://s.portal.example/api/app.php";

    /**
     * 绑定手机的广播
     */
    public static final String BIND_PHONE_RECEIVER = "com.cs.csgamesdk.bindphonereceiver";

    /**
     * 修改密码广播
     */
    public static final String MODIFY_PASSWORD_RECEIVER = "com.cs.csgamesdk.modifypasswordreceiver";

    /**
     * 游戏的服务器配置
     */
    public static String GAME_SERVICE = "https://s.portal.example/api/app.php";

    /**
     * 客服配置接口
     */
    public static String CUSTOMER_SERVICE_URL =  "CustomApi/getItem";

    /**
     * 默认客服地址
     */
    public static String CUSTOMER_SERVICE_URL_DEFAULT = "https://api.gamehub.example/kefu/qy";

    /**
     * 在线客服地址
     */
    public static String CUSTOMER_SERVICE = "https://www15.53kf.com/webCompany.php?arg=YOUR_KF_ARG&style=1";

    /**
     * 易宝支付接口
     */
    public static String JQ_YIBAO_PAY = "https://s.portal.example/pay.php";

    /**
     * qq登录
     */
    public static String QQ_LOGIN = "https://s.portal.example/api/qq.php?_qq_action=login&app=1&_9377_param=";

    /**
     * 客服常见问题
     */
    public static final String CUSTOMER_KEFU_QUESTION = "sdk/questions";

    /**
     * 用户信息
     */
    public static String USER_INFO =  "https://s.portal.example/users/users_index.php?return_json=1";

    /**
     * 绑定手机接口
     */
    public static final String BIND_PHONE = "https://s.portal.example/users/users_do.php";

    /**
     * 找回密码页面
     */
    public static final String FIND_PASSWORD = "http://www.portal.example/getpass.php";

    /**
     * 游戏QQ群接口
     */
    public static final String QQ_GROUP = "user/gameGroupQQ";
    /**
     * 文件夹的名字
     */
    public static final String SAVE_DIR = "CS93SDK1.0";
    /**
     * 获取礼包码
     */
    public static final String GET_GIT_CODE = "https://wvw.portal-cn.example/getcard_content_data.php?";

    /**
     * 服务器请求领取礼包码
     */
    public static final String REQUEST_GIT_CODE = "https://wvw.portal-cn.example/api/sdk.php?";
    /**
     * 实名认证请求
     */
    public static final String REAL_AVLID = "https://wvw.portal-cn.example/users/users_do.php";
    /**
     * APP行为数据上报
     *
     */
    public static final String APP_BEHAVIOR = "report/appBehavior";

    /**
     * 线程数
     */
    public static final int THREAD_NUMBER = 3;

    /**
     * 查询SDK订单
     */
    public static String SDK_ORDER_SEARCH = "ad/searchSdkOrder";


    /**
     * SDK订单上报
     */
    public static String SDK_ORDER_REPORT = "ad/sdkOrderReport";


    /**
     * 今日头条特殊上报
     */
    public static String TOUTIAO_SDK_SPECIAL_REPORT = "ad/jrttSpecialReport";


    /**
     * 特殊设备型号上报
     */
    public static String SDK_SPECIAL_REPORT_DEVICE_MODEL = "ad/specialDeviceModel";


    /**
     * sdk强制更新的接口
     */
    public static String URL_UPDATE_GAME = "CustomApi/getItem?api_code=forceUpdate";

    /**
     * 多款游戏用到的接口域名
     */
    public static final String[] BASE_URL_93_GAME_GAMES = {BASE_URL_93_GAME, BASE_URL_93_GAME, BASE_URL_93_GAME};

    /**
     * 唯一ID的键
     */
    public static final String JSUNIQUEID = "JSUNIQUEID";

    /**
     * 保存唯一ID的文件
     */
    public static final String JSUNIQUEIDFILE = ".jsunique";

    /**
     * 登录缓存数据所在的文件
     */
    public static final String LOGIN_FILE = "cslogin";
    /**
     * LOGIN_FILE, REGISTER_FILE, MOBILE_LOGIN_FILE and LOGIN_HISTORY_FILE are distinct names, so
     * each kind of record is kept apart. ConfigUtils.otherLogin reads the last account through
     * LOGIN_FILE to choose between NewLoginDialog and Register2Dialog. Changing that value would
     * therefore make accounts saved under the old name unfindable and send users to
     * Register2Dialog.
     */
    public static final String REGISTER_FILE = "csregister";

    /**
     * 一键登录的手机号登录的保存手机号码所在的文件
     */
    public static final String MOBILE_LOGIN_FILE = "mobilelogin";

    /**
     * 登录Cookie
     */
    public static final String LOGIN_COOKIE = "LOGIN_COOKIE";

    /**
     * 缓存登录记录的文件
     */
    public static final String LOGIN_HISTORY_FILE = "csloginhistory";

   /**
     * 发送登录短信
     */
    public static final String SEND_PHONE_MESSAGE = "user/sendLoginRSms";


    /**
     * A path separate from CustomApi/getItem, which several other entries share. LOGIN and
     * URL_PHONE_LOGIN, by contrast, hold the same path, user/login.
     */
    public static final String GET_ITEM_BY_ID = "CustomApi/getItemByGid";


    /**
     * 退出SDK配置
     */
    public static final String QUIT_SDK_CONFIG = "CustomApi/getItem";

    /**
     * One of three send paths kept as separate constants, alongside SEND_PHONE_MESSAGE and
     * SEND_CAPTCHA. Each holds a different path, so the caller picks the flow by the constant it
     * uses. Like most paths here and unlike MENU, it has no leading slash.
     */
    public static final String SEND_FIND_PASSWORD_SMS = "user/sendFindPasswordSms";



}
