/*
 * Holds the action strings the app uses to start screens and services and to send or receive
 * broadcasts. They are all public static final String constants, with no methods or state. Each
 * value is a compile-time constant, so Java copies it into every class that reads it, and a class
 * built separately keeps the old string until it is rebuilt. Page, service, report, upgrade,
 * launcher and web actions sit side by side. A few names hold the same string, so code that tests
 * an action with equals cannot tell those names apart.
 */
package com.lanvezo.ott.defines;

/**
 * Only constants live here, so nothing creates, shares or changes an instance.
 */
public class ActionDefine {
    /**
     * Action strings are matched exactly, including case, against intent filters and receivers in
     * other packages. Changing any value here also requires changing every manifest or
     * registration that lists it. The prefixes are mixed ("bestv.ott.action.", "com.lanvezo.msg.",
     * "com.lanvezo.online.", and others), so a prefix cannot be rebuilt from a common base.
     */
    public static final String OTT_ACTION_LOGINED = "bestv.ott.action.logined";
    /**
     * LOGINED ends in lower case and OTT_STARTED in upper case, so each must be sent exactly as
     * written here.
     */
    public static final String OTT_ACTION_OTT_STARTED = "bestv.ott.action.OTT_STARTED";

    /**
     * The "com.lanvezo.msg." actions carry report and log events. They are a separate family from
     * the "bestv.ott.action." page and service actions.
     */
    public static final String OTT_ACTION_REPORT_ERR_LOG = "com.lanvezo.msg.errorinfo"; // 错误信息
    public static final String OTT_ACTION_REPORT_UPGRADE_LOG = "com.lanvezo.msg.logupload.upgrade"; // 升级日志
    /**
     * VIDEO_PLAY ("com.lanvezo.msg.video.play") is the leading part of VIDEO_START_PLAY and of the
     * two detail actions further down. Because matching is on the whole string, each of these is a
     * separate event, and a filter for the shorter one does not receive the longer ones.
     */
    public static final String OTT_ACTION_REPORT_VIDEO_PLAY = "com.lanvezo.msg.video.play"; // 播放日志
    public static final String OTT_ACTION_REPORT_VIDEO_START_PLAY = "com.lanvezo.msg.video.play.start"; // 起播日志
    /**
     * This value sits among the report events but uses the "bestv.ott.action." prefix. Any check
     * that groups report events by the "com.lanvezo.msg." prefix leaves this one out.
     */
    public static final String OTT_ACTION_UPLOAD_SYSTEM_LOG = "bestv.ott.action.uploadlogcat"; // 上传系统日志到服务器
    public static final String OTT_ACTION_PAGE_VISIT="com.lanvezo.msg.pagevisit";//OTT页面访问
    public static final String OTT_ACTION_POS_CLICKED="com.lanvezo.msg.positionclick";//位置点击
    public static final String OTT_ACTION_USER_EXPERIENCE="com.lanvezo.msg.userexperience";//用户体验
    public static final String OTT_ACTION_SYSTEM_SUSPEND="com.lanvezo.msg.suspend";//系统挂起
    public static final String OTT_ACTION_SYSTEM_WAKEUP="com.lanvezo.msg.wakeup";//系统唤醒
    public static final String OTT_ACTION_USE_APP_OPEN="com.lanvezo.msg.appopen";//使用应用打开
    public static final String OTT_ACTION_SYSTEM_SHUTDOWN="com.lanvezo.msg.shutdown";//系统关机
    
    /**
     * The player-error value is under "com.lanvezo.ott.", while the two detail events after it are
     * under "com.lanvezo.msg.video.play.". A single prefix test cannot treat the three as one
     * group.
     */
    public static final String OTT_ACTION_VIDEO_PLAYER_ERROR = "com.lanvezo.ott.video.playerror"; // 播放器播放错误广播
    public static final String OTT_ACTION_VIDEO_PLAYER_DOWNLOADSLICE_DETAIL = "com.lanvezo.msg.video.play.downloaddetail"; // 下载切片详细信息
    public static final String OTT_ACTION_VIDEO_PLAYER_LOADING_DETAIL = "com.lanvezo.msg.video.play.loadingdetail"; // 播放loading详细信息
    
    /**
     * The "logup" segment here differs from the "logupload" segment in
     * OTT_ACTION_REPORT_UPGRADE_LOG. The two upgrade log events therefore share only
     * "com.lanvezo.msg.log" as a common start.
     */
    public static final String OTT_ACTION_REPORT_BEANS_UPGRADE_LOG = "com.lanvezo.msg.logup.beansupgrade"; //Beans升级日志
    public static final String OTT_ACTION_USER_DATA_START_UPDATE = "bestv.ott.action.data.start.update"; //用户数据开始更新
    public static final String OTT_ACTION_USER_DATA_UPDATED = "bestv.ott.action.data.updated"; //用户数据已经更新
    /**
     * This value has no dotted prefix at all. It therefore shares one flat namespace with any
     * other sender that uses the same bare string.
     */
    public static final String OTT_ACTION_PARENT_CONTROL_CHANGE = "PARENT_CONTROL_CHANGE_ACTION";//家长控制 修改开关和密码的广播消息
    /**
     * This value lies outside every namespace the app uses elsewhere in this class. It has to
     * match the string chosen by the other side of the broadcast, so it cannot be renamed from
     * here alone.
     */
    public static final String AML_ACTION_CHANNELCHANGE="com.amlogic.channel.SWAP_CHANGED";//频道切换信号源
    
    /**
     * Like OTT_ACTION_VIDEO_PLAYER_ERROR and OTT_ACTION_ACTIVITY_FINISHED, this value uses the
     * "com.lanvezo.ott." prefix rather than the "msg" or "action" families.
     */
    public static final String OTT_ACTION_GUIDEVIDEOUPDATE="com.lanvezo.ott.guidevideo.updated";
    /**
     * "UPADTED" is the constant's name as it stands. The value is "com.lanvezo.msg.Publish", with a
     * capital P that must be kept.
     */
    public static final String OTT_ACTION_MESSAGE_UPADTED="com.lanvezo.msg.Publish";
    public static final String OTT_ACTION_APPUPDATE="com.lanvezo.msg.apps.updated";

    public static final String OTT_ACTION_ACTIVITY_FINISHED = "com.lanvezo.ott.activity.finished";

    // upgrade
    public static final String OTT_ACTION_UPGRADE_SERVICE = "bestv.ott.action.upgradeservice";
    /**
     * The upgrade group mixes the spellings "upgradeservice", "beanupgrade", "beansupgrade",
     * "init_upgrade" and "data_trigger_service". No value is built from another, so each one must
     * be edited on its own and kept letter for letter.
     */
    public static final String OTT_ACTION_DATA_SERVICE = "bestv.ott.action.dataservice";
    public static final String OTT_ACTION_BEANS_UPGRADE_SERVICE = "bestv.ott.action.beanupgrade.service.beanupgrade";
    public static final String OTT_ACTION_DATA_TRIGGER_SERVICER = "bestv.ott.action.data_trigger_service";
    /**
     * INIT_UPGRADE puts "init" first with an underscore, while INIT_BEANS_UPGRADE puts "init" last
     * after a dot. Code that derives one from the other by pattern would produce a string that
     * matches nothing.
     */
    public static final String OTT_ACTION_INIT_UPGRADE = "bestv.ott.action.init_upgrade";
    public static final String OTT_ACTION_INIT_BEANS_UPGRADE = "bestv.ott.action.beansupgrade.init";
    public static final String OTT_ACTION_UPGRADE = "bestv.ott.action.upgrade";
    public static final String OTT_ACTION_BEANS_UPGRADE = "bestv.ott.action.beansupgrade";

    // useractive
    public static final String OTT_ACTION_USER_ACTIVE = "bestv.ott.action.useractive";

    // launcher
    public static final String OTT_ACTION_START_APP_STORE = "bestv.ott.action.appstore";
    /**
     * 打开旧版应用商店广播
     */
    public static final String OTT_ACTION_START_APP_STORE_OLD = "bestv.ott.action.appstore1";
    /**
     * This uses the "com.lanvezo.plugin." namespace, not "bestv.ott.action.".
     */
    public static final String OTT_ACTION_START_APK_PLUGIN = "com.lanvezo.plugin.apk";

    // settings
    public static final String OTT_ACTION_SETTING = "bestv.ott.action.setting";
    /**
     * Each settings action extends "bestv.ott.action.setting" by one more segment. Because
     * matching is on the whole string, a filter that lists only the base action does not receive
     * these.
     */
    public static final String OTT_ACTION_SETTING_SYS = "bestv.ott.action.setting.sys";
    public static final String OTT_ACTION_SETTING_NET = "bestv.ott.action.setting.net";
    public static final String OTT_ACTION_SETTING_ABOUT = "bestv.ott.action.setting.about";
    public static final String OTT_ACTION_SETTING_UPGRADE = "bestv.ott.action.setting.upgrade";

    // 拉起两个share包
    public static final String OTT_ACTION_START_MAIN_SETTING = "bestv.ott.action.bestvsetting";
    /**
     * Its partner OTT_ACTION_START_MAIN_SETTING uses "bestv.ott.action.", but this one uses the
     * "com.lanvezo.setting." namespace and a capital S in "netSetting".
     */
    public static final String OTT_ACTION_START_NET_SETTING = "com.lanvezo.setting.netSetting";

    // historyfavorite
    public static final String OTT_ACTION_HISFAV_LOCAL = "bestv.ott.action.hisfav.local";
    public static final String OTT_ACTION_HISFAV_CLOUD = "bestv.ott.action.hisfav.cloud";

    // search
    public static final String OTT_ACTION_SEARCH = "bestv.ott.action.search";

    // tv
    public static final String OTT_ACTION_MYTV = "com.lanvezo.ott.mytv";

    // common
    public static final String OTT_ACTION_MSG_CENTER = "bestv.ott.intent.action.message"; // 消息中心

    // weather home
    public static final String OTT_ACTION_CLOCK = "bestv.ott.action.clock";
    public static final String OTT_ACTION_WEATHER = "bestv.ott.action.weather";

    public static final String OTT_ACTION_MYAPPS = "bestv.ott.action.myapps";
    public static final String OTT_ACTION_MYMEDIA = "bestv.ott.action.mymedia";

    public static final String OTT_ACTION_GUIDE = "bestv.ott.action.guide";

    public static final String OTT_ACTION_INSIDE_OPEN_FAIL = "bestv.ott.action.insideopenfail";

    // online
    public static final String OTT_ACTION_ONLINE_MAIN = "bestv.ott.action.online.main";

    /**
     * This filter action shares the "online.entertainment" segment with OTT_ACTION_ENT_POSTER_PAGE
     * and OTT_ACTION_ENT_DETAIL_PAGE, but it is a separate action from both.
     */
    public static final String OTT_ACTION_TO_FILTER = "bestv.ott.action.online.entertainment.filter";

    /**
     * These four page actions use "com.lanvezo.online.", unlike the "bestv.ott.action.online."
     * actions around them. Moving them into that family would change the strings that receivers
     * must list.
     */
    public static final String OTT_ACTION_PROGRAMME_POSTER_PAGE = "com.lanvezo.online.onlineposter";
    public static final String OTT_ACTION_BROADCAST_PAGE = "com.lanvezo.online.chainbroadcast"; // 直播
    public static final String OTT_ACTION_PROGRAM_DETAIL_PAGE = "com.lanvezo.online.detail"; // 节目详情
    public static final String OTT_ACTION_TIPS_PLAY_PAGE = "com.lanvezo.online.tipsactivity";

    public static final String OTT_ACTION_TOPIC_MAIN = "bestv.ott.action.online.topic";
    /**
     * RANK_LIST is the leading part of RANK_LIST_MAIN, but the two are separate actions, and a
     * filter for one does not match the other.
     */
    public static final String OTT_ACTION_RANK_LIST = "bestv.ott.action.ranklist";
    public static final String OTT_ACTION_RANK_LIST_MAIN = "bestv.ott.action.ranklist.main";
    public static final String OTT_ACTION_ENT_POSTER_PAGE = "bestv.ott.action.online.entertainment.poster";
    public static final String OTT_ACTION_ENT_DETAIL_PAGE = "bestv.ott.action.online.entertainment.detail";

    public static final String OTT_ACTION_TOPIC_LIVE_ALBUM = "bestv.ott.action.topiclive";
    /**
     * LIVE_ALBUM_PLAY_PAGE extends TOPIC_LIVE_ALBUM with ".player". As with the rank list pair,
     * the two strings start different targets.
     */
    public static final String OTT_ACTION_LIVE_ALBUM_PLAY_PAGE = "bestv.ott.action.topiclive.player";

    public static final String OTT_ACTION_TOPIC_HOME_PAGE = "bestv.ott.action.topicmain";
    public static final String OTT_ACTION_TOPIC_VIDOE_PAGE = "bestv.ott.action.topicvideo";
    public static final String OTT_ACTION_TOPIC_NEWS_PAGE = "bestv.ott.action.topicnews";
    public static final String OTT_ACTION_TOPIC_MIX_PAGE = "bestv.ott.action.topicmix";

    /**
     * SECTION_MAIN and SECTION_MAIN_PAGE differ only by a trailing ".main". They are two distinct
     * actions, and swapping them sends the intent to a different target.
     */
    public static final String OTT_ACTION_SECTION_MAIN = "bestv.ott.action.online.section";
    public static final String OTT_ACTION_SECTION_MAIN_PAGE = "bestv.ott.action.online.section.main";
    public static final String OTT_ACTION_SECTION_LIST_PAGE = "bestv.ott.action.online.section.list";
    public static final String OTT_ACTION_SECTION_DETAIL_PAGE = "bestv.ott.action.online.section.detail";

    public static final String OTT_ACTION_DIRECTOR_ACTOR_PAGE = "bestv.ott.action.personalvideo";

    // 中间件猜你喜欢
    public static final String OTT_ACTION_START_GUESSLIKE = "bestv.ott.action.guesslike";

    // watch list
    public static final String OTT_ACTION_START_WATCHLIST = "bestv.ott.action.watchlist";

    // reactnative
    public static final String OTT_ACTION_REACT_NATIVE_MAIN = "bestv.ott.action.react.native.main";

    // webapp
    public static final String OTT_ACTION_WEB_APP = "bestv.ott.action.webapp";

    // webmsg
    public static final String OTT_ACTION_WEB = "bestv.ott.action.web";
    /**
     * 点播应用第四屏url模式
     */
    public static final String OTT_ACTION_WEB_VOD = "bestv.ott.action.webvod";
    /**
     * 工单
     */
    public static final String OTT_ACTION_WEB_SERVICE_SHOP = "bestv.ott.action.serviceshop";
    /**
     * 专辑
     */
    public static final String OTT_ACTION_WEB_ALBUM = "bestv.ott.action.online.album";

    /**
     * 体育
     */
    public static final String OTT_ACTION_WEB_SUPER_SPORTS = "bestv.ott.action.online.spuersports";
    /**
     * 少儿
     */
    public static final String OTT_ACTION_WEB_KIDS = "bestv.ott.action.online.kids";

    /**
     * 资讯
     */
    public static final String OTT_ACTION_WEB_NEWS = "bestv.ott.action.online.news";

    /**
     * NBA
     */
    public static final String OTT_ACTION_WEB_NBA = "bestv.ott.action.online.nba";

    /**
     * 帮助
     */
    public static final String OTT_ACTION_WEB_HELP = "bestv.ott.action.help";

    /**
     * 我的订购
     */
    public static final String OTT_ACTION_WEB_MYORDER = "bestv.ott.action.myorder";

    /**
     * 重大通知,常驻进程
     */
    public static final String OTT_ACTION_WEB_START_MSG = "bestv.ott.action.WebStartMsg";

    /**
     * 一般通知,非常驻进程
     */
    public static final String OTT_ACTION_WEB_ACT_MSG = "bestv.ott.action.WebActMsg";

    /**
     * 重大通知,订阅模式(常驻进程)
     */
    public static final String OTT_ACTION_WEB_START_MSG_SERVICE = "bestv.ott.action.WebStartMsgService";

    /**
     * 一般通知,订阅模式(非常驻进程)
     */
    public static final String OTT_ACTION_WEB_ACT_MSG_SERVICE = "bestv.ott.action.WebActMsgService";

    // webmsg
    public static final String OTT_ACTION_START_WEBMSG = "bestv.ott.action.service.webmsg";

    // usercenter
    public static final String OTT_ACTION_START_USERCENTER = "bestv.ott.action.usercenter";
    /**
     * The name lacks the OTT_ prefix that its neighbours carry, yet its value still starts with
     * "bestv.ott.action.launcher".
     */
    public static final String ACTION_START_LAUNCHER_PERSONALCENTER = "bestv.ott.action.launcher.personalcenter";
    /**
     * This holds the same value as OTT_ACTION_WEB_SERVICE_SHOP, so both names start the same
     * target. Editing one of the two strings without the other would split them into two actions.
     */
    public static final String OTT_ACTION_START_SERVICESHOP = "bestv.ott.action.serviceshop";
    public static final String OTT_ACTION_START_PAYCENTER = "bestv.ott.action.paycenter";
    /**
     * This holds the same value as OTT_ACTION_WEB_HELP, so the same rule applies: change both
     * strings together or neither.
     */
    public static final String OTT_ACTION_START_HELP = "bestv.ott.action.help";

    // live tv
    public static final String OTT_ACTION_START_LIVETV = "bestv.ott.action.livetv";

    /**
     * 中国移动设置页面
     */
    public static final String ACTION_START_CHINAMOBILE_SETTING = "android.settings.chinamobile.SETTINGS";

    // localmedia
    public static final String OTT_ACTION_START_LOCAL_MEDIA = "bestv.ott.action.localmedia";

    // 全部分类
    public static final String OTT_ACTION_ALL_CATS = "bestv.ott.action.categories";

    // 录视频
    public static final String OTT_ACTION_RECORD = "bestv.ott.action.record";

    // diag
    public static final String OTT_ACTION_DIAGNOSIS = "bestv.ott.action.diagnosis";

    //直接跳转主页
    public static final String OTT_ACTION_DIRECT_GOTO_HOME = "bestv.ott.action.direct.goto.home";

    //我的收藏
    public static final String OTT_ACTION_FAVORITE = "bestv.ott.action.favorite";

    //发送广播来改变日志开关
    public static final String OTT_ACTION_LOG_SWITCH_TOGGLE = "bestv.ott.action.log_switch_toggle";

    // 离线消息
    public static final String OFFLINE = "bestv.ott.action.launcher.offline";

    public static final String SHORTCUT_STATE = "bestv.ott.action.launcher.shortcut";

    /**
     * OFFLINE, SHORTCUT_STATE and ACTION_START_LAUNCHER_PERSONALCENTER all extend this launcher
     * string, but none of them is built from MAIN. Editing MAIN therefore changes only this one
     * action.
     */
    public static final String MAIN = "bestv.ott.action.launcher";
    //OTT首页后台通知
    public static final String OTT_APPLICATION_BACKGROUND = "bestv.ott.action.application.background";
    // 推送给第四屏, 01
    public static final String MULTISCREEN_PLAYER_ACTION = "bestv.ott.action.multiscreen.play";
    // 推送给第四屏, 02
    public static final String MULTISCREEN_LOADING_ACTION = "bestv.ott.action.multiscreen.loading";
}
