/*
 * Enumerates the station categories, each tied to a localized string resource and a fixed display
 * name. toString returns the fixed name whatever the device language, so POP_MUSIC gives "Pop".
 * getLabel resolves the resource through the application instance, so ApplicationRadio.instance
 * must be set before it is called.
 */
package media.core;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;
import com.pelnelin.radiodinromaniaonline.R;

public enum StationCategory {
    MANELE_MUSIC(R.string.category_manele_music, "manele music"),
    MUSIC_TOP_HITS(R.string.category_music_top_hits, "music top hits"),
    ROCK_MUSIC(R.string.category_rock_music, "rock music"),
    CONTEMPORARY_MUSIC(R.string.category_contemporary_music, "contemporary music"),
    POP_MUSIC(R.string.category_pop_music, "Pop"),
    ETNO_MUSIC(R.string.category_etno_music, "etno music"),
    NEWS(R.string.category_news, "news"),
    ENTERTAINMENT(R.string.category_entertainment, "entertainment"),
    DANCE_MUSIC(R.string.category_dance_music, "dance music"),
    HOUSE_MUSIC(R.string.category_house_music, "house music"),
    CULTURAL(R.string.category_cultural, "cultural"),
    CRISTIAN(R.string.category_cristian, "christian"),
    MUSIC(R.string.category_music, "music"),
    JAZZ_MUSIC(R.string.category_jazz_music, "jazz music"),
    OLDIES(R.string.category_oldies, "oldies"),
    SPORT(R.string.category_sport, "sport"),
    KIDS(R.string.category_kids, "kids"),
    CHILOUT_MUSIC(R.string.category_chilout_music, "chillout music"),
    AFRICAN(R.string.category_african, "african"),
    ASIAN(R.string.category_asian, "asian"),
    BENGALI(R.string.category_bengali, "Bengali"),
    CLASSIC(R.string.category_classic, "classic musix"),
    COMMUNITY(R.string.category_community, "community"),
    DRAMA(R.string.category_drama, "drama"),
    FAMILY(R.string.category_family, "family"),
    GUJARATI(R.string.category_gujarati, "Gujarati"),
    HINDI(R.string.category_hindi, "Hindi"),
    OTHER_LANGUAGES(R.string.category_other_languages, "other languages"),
    PUNJABI(R.string.category_punjabi, "Punjabi"),
    STUDENT(R.string.category_student, "student"),
    TALK_SHOW(R.string.category_talk_show, "talk show"),
    URDU(R.string.category_urdu, "Urdu");

    /**
     * The second constructor argument, returned as is by toString; its case differs between
     * constants, as in "Pop" and "news".
     */
    public final String displayName;
    public final int stringResId;
    /**
     * Not final and not set by the constructor, so it starts as null; each constant is a single
     * shared instance, so a value stored here is seen by every user of that constant.
     */
    public String tag;

    StationCategory(int resId, String name) {
        this.displayName = name;
        this.stringResId = resId;
    }

    /** The category's name in the app's language. */
    public String getLabel() {
        return ApplicationRadio.instance.getString(stringResId);
    }

    public String toString() {
        return this.displayName;
    }
}
