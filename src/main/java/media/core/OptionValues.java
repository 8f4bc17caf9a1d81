/*
 * Fields have no checks: themeMode and consentVersion take any int, and a fresh instance reads as
 * every option off.
 */
package media.core;

/**
 * Plain mutable holder of the options page's values; fields start at false and 0 by Java defaults.
 */
public final class OptionValues {
    public boolean portraitLock;
    public int themeMode;
    public boolean wifiOnly;
    public boolean longPressToPlay;
    public boolean showLastAtStartup;
    public boolean autoStart;
    public int consentVersion;
}
