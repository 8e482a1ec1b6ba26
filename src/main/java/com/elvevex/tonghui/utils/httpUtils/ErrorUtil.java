/*
 * Turns a numeric error type into a Chinese message for the user. The code is fixed at
 * construction and looked up on each getErrorMsg call.
 */
package com.elvevex.tonghui.utils.httpUtils;

public class ErrorUtil {

    private int error;

    public ErrorUtil(int error) {
        this.error = error;
    }

    /**
     * Codes 3 and 10 share the delete-failed message. Any code without a case, such as 7 or 9,
     * leaves errorMsg null, so callers must handle a null return.
     */
    public String getErrorMsg() {
        String errorMsg = null;

        switch (error) {
            case 1:
                errorMsg = "添加失败";
                break;
            case 2:
                errorMsg = "修改失败";
                break;
            case 3:
            case 10:
                errorMsg = "删除失败";
                break;
            case 4:
                errorMsg = "手机号或者密码错误";
                break;
            case 5:
                errorMsg = "用户不存在";
                break;
            case 6:
                errorMsg = "非法参数";
                break;
            case 8:
                errorMsg = "其他异常";
                break;
            case 11:
                errorMsg = "手机号格式不正确";
                break;
            case 12:
                errorMsg = "验证码错误";
                break;
            case 13:
                errorMsg = "验证码超过30分钟请重新发送";
                break;
            case 14:
                errorMsg = "该手机号码已被注册 ";
                break;
            case 20:
                errorMsg = "该数据已更新，请刷新页面";
                break;
            // The network-failure type maps to the network message.
            case ResultSubscriber.ERROR_NET:
                errorMsg = "网络异常";
                break;
            default:
                break;
        }
        return errorMsg;
    }
}
