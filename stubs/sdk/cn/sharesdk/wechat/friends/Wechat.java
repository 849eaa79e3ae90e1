package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's Wechat platform class: only its name, which ShareSDK.getPlatform takes.
 */
public class Wechat {

    public static final String NAME = "Wechat";
}
