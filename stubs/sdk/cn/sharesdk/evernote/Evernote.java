package cn.sharesdk.evernote;

/**
 * Stand-in for ShareSDK's Evernote platform class: only its name, which ShareSDK.getPlatform takes.
 */
public class Evernote {

    public static final String NAME = "Evernote";
}
