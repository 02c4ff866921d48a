// Stand-in for ShareSDK's PlatformActionListener: no platform ever reports back here.
package cn.sharesdk.framework;

public interface PlatformActionListener {
}
