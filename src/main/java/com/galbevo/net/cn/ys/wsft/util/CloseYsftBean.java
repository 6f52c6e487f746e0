package com.galbevo.net.cn.ys.wsft.util;

/**
 * EventBus 事件：云庭审画面打开后，关闭验证码登录画面。
 */
public class CloseYsftBean {
}
