package media.core;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;

public enum StationCategory {
    MANELE_MUSIC(2131689568, "manele music"),
    MUSIC_TOP_HITS(2131689563, "music top hits"),
    ROCK_MUSIC(2131689575, "rock music"),
    CONTEMPORARY_MUSIC(2131689565, "contemporary music"),
    POP_MUSIC(2131689573, "Pop"),
    ETNO_MUSIC(2131689559, "etno music"),
    NEWS(2131689570, "news"),
    ENTERTAINMENT(2131689558, "entertainment"),
    DANCE_MUSIC(2131689556, "dance music"),
    HOUSE_MUSIC(2131689564, "house music"),
    CULTURAL(2131689555, "cultural"),
    CRISTIAN(2131689552, "christian"),
    MUSIC(2131689569, "music"),
    JAZZ_MUSIC(2131689566, "jazz music"),
    OLDIES(2131689571, "oldies"),
    SPORT(2131689576, "sport"),
    KIDS(2131689567, "kids"),
    CHILOUT_MUSIC(2131689551, "chillout music"),
    AFRICAN(2131689548, "african"),
    ASIAN(2131689549, "asian"),
    BENGALI(2131689550, "Bengali"),
    CLASSIC(2131689553, "classic musix"),
    COMMUNITY(2131689554, "community"),
    DRAMA(2131689557, "drama"),
    FAMILY(2131689560, "family"),
    GUJARATI(2131689561, "Gujarati"),
    HINDI(2131689562, "Hindi"),
    OTHER_LANGUAGES(2131689572, "other languages"),
    PUNJABI(2131689574, "Punjabi"),
    STUDENT(2131689577, "student"),
    TALK_SHOW(2131689578, "talk show"),
    URDU(2131689579, "Urdu");

    public final String displayName;
    public final int stringResId;
    /**
     * Mutable and held on a process-wide constant, so a value set here is seen by every user of
     * the constant.
     */
    public String tag;

    /**
     * DisplayName is the text toString shows; name() and valueOf still use the constant
     * identifiers. Reordering constants changes ordinal() and values().
     */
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
