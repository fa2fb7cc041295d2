/*
 * Groups integer error codes into numbered blocks, each a base plus small offsets, with a few
 * operator bases that have no offsets, and pairs the upgrade codes with user-facing Chinese
 * messages. formatErrCode turns any code into the six-digit string form that the string constants
 * near the end also use. getErrMsg maps an upgrade code to its message and falls back to the
 * generic upgrade failure text. Nothing here holds state: every member is a compile-time constant
 * or a static method that depends only on its argument.
 */
package com.lanvezo.ott.defines;

/**
 * 错误码及对应错误信息定义
 */
public class ErrCodeDef {
    /**
     * SUCCESS is 0, the same value as E_OPEN_BASE and E_OPEN_UNKNOWN, so these three cannot be
     * told apart by value and could not sit together as case labels in one switch.
     */
    public static final int SUCCESS = 0;

    /**
     * Blocks start 10000 apart (0, 10000, 20000, 30000, 40000, 50000), and the operator bases sit
     * at 100000 and above. Offsets must stay below 10000 to keep one block's codes out of the
     * next.
     */
    public static final int E_OPEN_BASE = 0; //开户错误码基值
    public static final int E_OPEN_UNKNOWN = E_OPEN_BASE;
    public static final int E_OPEN_INCORRECT_SN = E_OPEN_BASE + 1;
    /**
     * In the open and login blocks, offsets in the 100s are server connection problems and offsets
     * in the 200s are user problems; for example E_OPEN_SVR_TIMEOUT is 0 + 101 = 101.
     */
    public static final int E_OPEN_SVR_CAN_NOT_CONNECT = E_OPEN_BASE + 100;
    public static final int E_OPEN_SVR_TIMEOUT = E_OPEN_BASE + 101;
    public static final int E_OPEN_ILLEGAL_USER = E_OPEN_BASE + 200;
    public static final int E_OPEN_INVALID_USER = E_OPEN_BASE + 201;
    public static final int E_OPEN_OTHER_SVR_RET = E_OPEN_BASE + 248;
    public static final int E_OPEN_SVR_RET_EXCEPTION = E_OPEN_BASE + 249;
    //运营商 开户 带运营商ID ,PLATFORM_ID + FaultCode
    public static final int E_OPER_OPEN_BASE = 100000;

    public static final int E_LOGIN_BASE = 10000; //登录错误码基值
    public static final int E_LOGIN_UNKNOWN = E_LOGIN_BASE;
    /**
     * E_LOGIN_SVR_CAN_NOT_CONNECT is 10000 + 100 = 10100, which formatErrCode renders as "010100",
     * the value of E_LOGIN_FAIL.
     */
    public static final int E_LOGIN_SVR_CAN_NOT_CONNECT = E_LOGIN_BASE + 100;
    public static final int E_LOGIN_SVR_TIMEOUT = E_LOGIN_BASE + 101;
    public static final int E_LOGIN_ILLEGAL_USER = E_LOGIN_BASE + 200;
    public static final int E_LOGIN_INSUFFICIENT_BALANCE = E_LOGIN_BASE + 201;
    //运营商 登录 带运营商ID ,PLATFORM_ID + FaultCode
    public static final int E_OPER_LOGIN_BASE =  110000;
    /*--------------------应用升级 -----------------*/
    public static final int E_UPGRADE_OS_FAIL = 20000;
    //联网升级 请求错误
    public static final int E_UPGRADE_OS_REQ_BASE = 20100;
    /**
     * The request offsets are not in ascending order: offsets 3, 5 and 9 give 20103, 20105 and
     * 20109, and getErrMsg also matches the base 20100 itself.
     */
    public static final int E_UPGRADE_OS_REQ_SERVICE_RET_ERROR = E_UPGRADE_OS_REQ_BASE+5;//服务器返回错误码
    public static final int E_UPGRADE_OS_INVALID_URL = E_UPGRADE_OS_REQ_BASE +3;
    public static final int E_UPGRADE_OS_REQ_NO_INIT_PACKAGE = E_UPGRADE_OS_REQ_BASE+9; //联网初始化升级包没配置

    //升级文件下载错误码
    public static final int E_UPGRADE_OS_FILE_BASE = 20200; //下载升级文件失败
    /**
     * This code has the same value as its base, 20200, so getErrMsg returns the connection message
     * for 20200 and never returns E_MSG_UPGRADE_OS_FILE_BASE.
     */
    public static final int E_UPGRADE_OS_FILE_CAN_NOT_CONNECT = E_UPGRADE_OS_FILE_BASE; //"升级服务器连接不上"
    public static final int E_UPGRADE_OS_FILE_HTTP_TIMEOUT = E_UPGRADE_OS_FILE_BASE+1;//"升级文件下载请求超时"
    public static final int E_UPGRADE_OS_FILE_MD5_NOT_MATH = E_UPGRADE_OS_FILE_BASE+2;//"Md5 校验不通过"
    public static final int E_UPGRADE_OS_FILE_NO_ENOUGH_SPACE = E_UPGRADE_OS_FILE_BASE+3;//"升级空间不够"
    public static final int E_UPGRADE_OS_FILE_READ_FAILED = E_UPGRADE_OS_FILE_BASE+4;//"升级文件网络流读取失败"
    public static final int E_UPGRADE_OS_FILE_WRITE_FAILED = E_UPGRADE_OS_FILE_BASE+5;//"升级文件本地写入失败"
    /**
     * Offsets 6 to 8 have no constants, so 20206 to 20208 get the default message from getErrMsg.
     */
    public static final int E_UPGRADE_OS_FILE_CALL_BSP = E_UPGRADE_OS_FILE_BASE+9;//"调用系统升级接口失败"
    public static final int E_UPGRADE_OS_FILE_UNKNOWN = E_UPGRADE_OS_FILE_BASE+10;//"未知错误"

    /*--------------------应用升级 结束 -----------------*/

    /*-------------网络环境 开始 ---------------------- */

    public static final int E_NET_BASE = 30000; //网络错误码基值
    public static final int E_NET_NO_INTRANET = E_NET_BASE;//无内网链接
    public static final int E_NET_NO_INTERNET = E_NET_BASE + 100;//无外网访问

    /*-------------网络环境 结束 ---------------------- */

    /*------------应用层错误码 开始------------------------------------*/

    public static final int E_APP_BASE = 40000; //应用层错误码基值
    public static final int E_APP_SVR_CAN_NOT_CONNECT = E_APP_BASE;//连接远程服务器失败
    public static final int E_APP_SVR_TIMEOUT = E_APP_BASE + 1;//远程服务器请求超时
    public static final int E_APP_EXCEPTION = E_APP_BASE +100; //100 app exception

    /*------------应用层错误码 结束------------------------------------*/

    /*----------------播控合法性验证  开始-------------------------*/

    public static final int E_MEDIA_BASE = 50000; //错误码基值
    public static final int E_MEDIA_SVR_CAN_NOT_CONNECT = E_MEDIA_BASE;//连接远程服务器失败
    public static final int E_MEDIA_SVR_TIMEOUT = E_MEDIA_BASE + 1;//  远程服务器请求超时
    public static final int E_MEDIA_INVALID_URL = E_MEDIA_BASE + 2;//  播放地址不合法

    public static final int E_MEDIA_FORMAT_NOT_SUPPORT = E_MEDIA_BASE +200; //播控地址不支持

    /*----------------播控合法性验证  结束-------------------------*/

    /*----------------运营商版本升级 开始--------------------------*/

    public static final int E_UPGRADE_BEAN_BASE  = 120000;

    /*----------------运营商版本升级 结束--------------------------*/

    /*----------------运营商改变设备类型 开始--------------------------*/

    public static final int E_CHANGE_DEV_BASE  = 130000;

    /*----------------运营商改变设备类型 结束--------------------------*/

    /*-----------------错误码对应错误信息-----------------------*/
    //联网升级错误信息定义
    public static final String E_MSG_UPGRADE_OS_FAIL = "升级失败";
    /**
     * Each message is tied to the code with the same name minus MSG only through the switch in
     * getErrMsg; the string constants carry no number of their own.
     */
    public static final String E_MSG_UPGRADE_OS_REQ_BASE = "升级请求失败";
    public static final String E_MSG_UPGRADE_OS_REQ_SERVICE_RET_ERROR = "升级请求返回失败";//服务器返回错误码
    public static final String E_MSG_UPGRADE_OS_INVALID_URL = "升级文件地址无效";
    public static final String E_MSG_UPGRADE_OS_REQ_NO_INIT_PACKAGE = "没有配置初始化升级包，请重试或咨询客服";
    public static final String E_MSG_UPGRADE_OS_FILE_BASE = "下载升级文件失败";
    public static final String E_MSG_UPGRADE_OS_FILE_CAN_NOT_CONNECT = "升级服务器连接不上"; //"升级服务器连接不上"
    public static final String E_MSG_UPGRADE_OS_FILE_HTTP_TIMEOUT = "升级文件下载请求超时";//"升级文件下载请求超时"
    public static final String E_MSG_UPGRADE_OS_FILE_MD5_NOT_MATH = "升级文件无效";//"Md5 校验不通过"
    public static final String E_MSG_UPGRADE_OS_FILE_NO_ENOUGH_SPACE = "升级空间不够";//"升级空间不够"
    public static final String E_MSG_UPGRADE_OS_FILE_READ_FAILED = "升级文件下载失败";//"升级文件网络流读取失败"
    public static final String E_MSG_UPGRADE_OS_FILE_WRITE_FAILED = "升级文件本地写入失败";//"升级文件本地写入失败"
    public static final String E_MSG_UPGRADE_OS_FILE_CALL_BSP = "调用系统升级接口错误";//"调用系统升级接口失败"
    /**
     * The unknown-file message reuses the text of E_MSG_UPGRADE_OS_FILE_BASE.
     */
    public static final String E_MSG_UPGRADE_OS_FILE_UNKNOWN = "下载升级文件失败";//"未知错误"
    //运营商升级消息
    public static final String E_MSG_UPGRADE_BEAN_REQ_BASE = "升级请求失败";
/*-----------------错误码对应错误信息 结束-----------------------*/

    public static final String E_OPEN_FAIL = "000100";
    /**
     * These strings follow formatErrCode's layout: "000101" is formatErrCode(101), the value of
     * E_OPEN_SVR_TIMEOUT, and "110101" is 110000 + 101 in the operator login block.
     */
    public static final String E_OPEN_TIMEOUT = "000101";
    public static final String E_LOGIN_FAIL = "010100";
    public static final String E_LOGIN_TIMEOUT = "010101";
    public static final String E_NET_FAIL = "030000";
    public static final String E_NET_SERVER_FAIL = "030101";
    public static final String E_OPERATOR_LOGIN_FAIL = "110100";
    public static final String E_OPERATOR_LOGIN_TIMEOUT = "110101";


    /**
     * 格式化成6位数字实现摘要错误码
     */
    public static String formatErrCode(int code) {
        // The sign is dropped before formatting, so -20201 and 20201 both give "020201".
        int temp = Math.abs(code);
        // %06d pads with leading zeros to at least six digits but never truncates: 101 gives
        // "000101", 120000 stays "120000", and a seven-digit value prints all seven digits.
        return String.format("%06d", temp);
    }

    /**
     * Only the upgrade block and the bare E_UPGRADE_BEAN_BASE are mapped, so codes from the open,
     * login, network, app and media blocks, and 0, all return E_MSG_UPGRADE_OS_FAIL; the result is
     * never null.
     */
    public static String getErrMsg(int errCode) {
        // The initial value matches the default branch, so msg holds a message on every path.
        String msg = E_MSG_UPGRADE_OS_FAIL;
        // Case labels must be distinct constants, so adding a case whose value equals an existing
        // one, such as E_UPGRADE_OS_FILE_BASE next to E_UPGRADE_OS_FILE_CAN_NOT_CONNECT, fails to
        // compile.
        switch (errCode) {
            case E_UPGRADE_OS_FAIL:
                msg = E_MSG_UPGRADE_OS_FAIL;
                break;
            case E_UPGRADE_OS_REQ_BASE:
                msg = E_MSG_UPGRADE_OS_REQ_BASE;
                break;
            case E_UPGRADE_OS_REQ_SERVICE_RET_ERROR:
                msg = E_MSG_UPGRADE_OS_REQ_SERVICE_RET_ERROR;
                break;
            case E_UPGRADE_OS_INVALID_URL:
                msg = E_MSG_UPGRADE_OS_INVALID_URL;
                break;
            case E_UPGRADE_OS_REQ_NO_INIT_PACKAGE:
                msg = E_MSG_UPGRADE_OS_REQ_NO_INIT_PACKAGE;
                break;
            case E_UPGRADE_OS_FILE_CAN_NOT_CONNECT:
                msg = E_MSG_UPGRADE_OS_FILE_CAN_NOT_CONNECT;
                break;
            case E_UPGRADE_OS_FILE_HTTP_TIMEOUT:
                msg = E_MSG_UPGRADE_OS_FILE_HTTP_TIMEOUT;
                break;
            case E_UPGRADE_OS_FILE_MD5_NOT_MATH:
                msg = E_MSG_UPGRADE_OS_FILE_MD5_NOT_MATH;
                break;
            case E_UPGRADE_OS_FILE_NO_ENOUGH_SPACE:
                msg = E_MSG_UPGRADE_OS_FILE_NO_ENOUGH_SPACE;
                break;
            case E_UPGRADE_OS_FILE_READ_FAILED:
                msg = E_MSG_UPGRADE_OS_FILE_READ_FAILED;
                break;
            case E_UPGRADE_OS_FILE_WRITE_FAILED:
                msg = E_MSG_UPGRADE_OS_FILE_WRITE_FAILED;
                break;
            case E_UPGRADE_OS_FILE_CALL_BSP:
                msg = E_MSG_UPGRADE_OS_FILE_CALL_BSP;
                break;
            case E_UPGRADE_OS_FILE_UNKNOWN:
                msg = E_MSG_UPGRADE_OS_FILE_UNKNOWN;
                break;
            // Only 120000 itself is matched here; 120001 and every other value above it fall
            // through to the default.
            case E_UPGRADE_BEAN_BASE:
                msg = E_MSG_UPGRADE_BEAN_REQ_BASE;
                break;
            default:
                msg = E_MSG_UPGRADE_OS_FAIL;
                break;
        }

        return msg;
    }

}
