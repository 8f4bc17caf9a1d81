/*
 * Fills recycled list rows with radio station data, taken either from a Station object or from a
 * database cursor row, and also supplies a comparator-style string ordering. configureViewHolder
 * caches a row's child views in a ViewHolder on the view's tag. The two setViewData overloads then
 * write the image, the styled description, the genre text and the favorite toggle into whichever
 * of those views are non-null. The cursor path resolves genre ids to labels through a lazily built
 * static map. When the app's highlighter is active, it also paints background spans over matches.
 * Image files missing from the station folder are copied out of the bundled assets the first time
 * a row shows them.
 */
package com.pelnelin.radiodinromaniaonline;

import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.provider.BaseColumns;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import app.radio.stations.MainController;
import media.core.StationCategory;

import java.util.Vector;

public class ListViewUtils {

    /**
     * Relative size applied to secondary text, such as the "Radio" header line and the genre
     * lines, so it renders at 80% of the view's text size.
     */
    public static final float TEXT_PROPORTION = 0.8F;
    /**
     * Cursor column holding the station's comma-separated genre ids, read by getGenres.
     */
    public static final int COLUMN_INDEX_GENRE = 4;
    /**
     * Header placed above a description that starts with "Radio ". Its trailing newline puts the
     * rest of the name on its own line, and its length (6) marks where the bold span begins.
     */
    private static final String RADIO = "Radio\n";
    /**
     * Opaque ARGB colour (alpha FF) used as the background of highlighted matches.
     */
    private static final int HIGHLIGHT_COLOR = 0xFF0099DD;
    /**
     * Maps genre id to display label and is shared by every row. It is built by initGenreMap on
     * the first getGenres call that finds it null.
     */
    private static Map genreMap = null;

    /**
     * Case-insensitive ordering in the style of Comparator.compare, where only the sign of the
     * result matters. If either string is empty it falls back to compareToIgnoreCase, so an empty
     * string comes first. When both strings start with a letter, or neither does, plain
     * case-insensitive comparison decides. Otherwise only the sign is chosen: "2Day" vs "Alfa"
     * gives -(4)-(4) = -8, and "Alfa" vs "2Day" gives +8.
     */
    public static int compareStrings(String lhs, String rhs) {
        int result;
        char first1;
        char first2;
        boolean isLetter1;
        boolean isLetter2;
        boolean thisIsLetter1;
        boolean thisIsLetter2;

        if ((lhs.length() == 0) || (rhs.length() == 0)) {
            result = lhs.compareToIgnoreCase(rhs);
        } else {
            first1 = lhs.charAt(0);
            first2 = rhs.charAt(0);

            // strings starting with a letter sort after the others
            isLetter1 = ((('A' <= first1) && (first1 <= 'Z')) || (('a' <= first1) && (first1 <= 'z')));
            isLetter2 = ((('A' <= first2) && (first2 <= 'Z')) || (('a' <= first2) && (first2 <= 'z')));
            // True when both first characters fall in the same class, both ASCII letters or both
            // not. Only A-Z and a-z count as letters, so an accented first letter sorts with
            // digits and symbols.
            thisIsLetter1 = isLetter1 == isLetter2;
            thisIsLetter2 = isLetter2;

            if (thisIsLetter1) {
                result = lhs.compareToIgnoreCase(rhs);
            } else if (thisIsLetter2) {
                // Reached only when rhs starts with a letter and lhs does not. Both lengths are at
                // least 1, so the result is at most -2 and lhs orders first.
                result = -lhs.length() - rhs.length();
            } else {
                result = lhs.length() + rhs.length();
            }
        }
        return result;
    }

    /**
     * Must run once per inflated row before setViewData, which reads the holder back from the tag.
     * Only four views are looked up here; the title, genre-lines and extra views stay null, so
     * setViewData skips them.
     */
    public static void configureViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.imageView = convertView.findViewById(R.id.imageView1);
        viewHolder.favoriteCheckBox = convertView.findViewById(R.id.tgl_fav);
        viewHolder.descriptionView = convertView.findViewById(R.id.tv_radio_desc);
        viewHolder.genreView = convertView.findViewById(R.id.tv_radio_comma_genre);
        convertView.setTag(viewHolder);
    }

    /**
     * Copies the bundled asset "radiofiles/<name>" into the given file, 4 KB at a time. Any
     * failure is only logged. If the asset cannot be opened, no file is created, but a read or
     * write error midway leaves a partly written file.
     */
    public static void ensureFileExists(File radioFile) {
        OutputStream writer = null;
        InputStream reader = null;
        byte[] buffer = new byte[4096];
        Log.d("create in folder", radioFile.getName());
        int bytes;

        try {
            reader = ApplicationRadio.instance.getAssets().open("radiofiles/" + radioFile.getName());
            writer = new FileOutputStream(radioFile);

            while ((bytes = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each stream is closed in its own try block, so a failed close on one does not skip the
        // other.
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the genre column, e.g. "3,7", into labels joined by ", ", e.g. "Pop, Rock" when the
     * map holds 3 as Pop and 7 as Rock. Ids with no map entry are dropped without leaving a
     * separator. A null or empty column yields "" without building the map.
     */
    private static String getGenres(Cursor cursor) {
        String genreList = cursor.getString(COLUMN_INDEX_GENRE);
        if ((genreList == null) || (genreList.length() == 0)) {
            return "";
        }

        if (genreMap == null) {
            initGenreMap();
        }

        String genres = "";
        String genreId, genreLabel;
        int commaIndex;

        // Each pass takes the id before the next comma and cuts it off. The id after the last
        // comma, or the only id when there is no comma, is handled after the loop.
        while ((commaIndex = genreList.indexOf(',')) > -1) {
            genreId = genreList.substring(0, commaIndex);
            if (genreMap.containsKey(genreId)) {
                genreLabel = (String) genreMap.get(genreId);
                genres += (genres.length() > 0) ? ", " : "";
                genres += genreLabel;
            }
            genreList = genreList.substring(commaIndex + 1);
        }
        if (genreMap.containsKey(genreList)) {
            genreLabel = (String) genreMap.get(genreList);
            genres += (genres.length() > 0) ? ", " : "";
            genres += genreLabel;
        }
        return genres;
    }

    /**
     * Column 2 holds the image file name. A null name yields null, which the cursor setViewData
     * shows as the default sound_wave drawable.
     */
    public static File getRadioFile(Cursor cursor) {
        String radioFileName = cursor.getString(2);
        return (radioFileName == null) ? null : getRadioFile(radioFileName);
    }

    /**
     * Resolves the name inside the controller's station folder without checking whether the file
     * exists.
     */
    public static File getRadioFile(String radioFileName) {
        return new File(ApplicationRadio.getController().allStations.radioFolder, radioFileName);
    }

    /**
     * Builds genreMap from the genres content provider. Each row's trimmed id maps to a
     * StationCategory label when the row's name matches that category ignoring case and
     * surrounding spaces; otherwise it maps to the trimmed name itself. Category keys are
     * normalised the same way, so " ROCK " and "rock" hit one entry.
     */
    private static void initGenreMap() {
        Map staticGenreMap = new HashMap(StationCategory.values().length + 2);
        for (int i = 0; i < StationCategory.values().length; i++) {
            staticGenreMap.put(StationCategory.values()[i].toString().trim().toLowerCase(), StationCategory.values()[i].getLabel());
        }

        Cursor cursor = ApplicationRadio.instance.getContentResolver().query(MainController.genresUri,
                new String[]{BaseColumns._ID, "name"},
                null,
                null,
                null);

        // genreMap is assigned even when the query returns no row, so the query runs once.
        genreMap = new HashMap(StationCategory.values().length + 2);
        if (cursor.moveToFirst()) {
            do {
                if (staticGenreMap.containsKey(cursor.getString(1).trim().toLowerCase())) {
                    genreMap.put(cursor.getString(0).trim(),
                            staticGenreMap.get(cursor.getString(1).trim().toLowerCase()));
                } else {
                    genreMap.put(cursor.getString(0).trim(), cursor.getString(1).trim());
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Fills a row from a Station object, writing each holder view only if it is present. When the
     * category name is non-empty, the description shows it at 80% size on its own line, followed
     * by the bold display name. With neither genre view present, the genres are appended below
     * inside the description as well.
     */
    public static void setViewData(ViewHolder holder, Station station, CompoundButton.OnCheckedChangeListener onFavoriteChanged) {
        if (holder == null || station == null) {
            return;
        }

        if (holder.imageView != null) {
            try {
                // An Error raised while decoding the image, such as running out of memory, is
                // logged, and the rest of the row is still filled.
                holder.imageView.setImageDrawable(Drawable.createFromPath(station.getLogoFile().getAbsolutePath()));
            } catch (Error error) {
                error.printStackTrace();
            }
        }
        if (holder.titleView != null) {
            holder.titleView.setText(station.getName());
        }
        if (holder.descriptionView != null) {
            if ("".equals(station.getCategory().getName())) {
                Spannable spannable = new SpannableString(station.getDisplayName());
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.descriptionView.setText("");
                holder.descriptionView.append(spannable);
            } else {
                Spannable spannable = new SpannableString(station.getCategory().getName() + "\n");
                spannable.setSpan(new RelativeSizeSpan(TEXT_PROPORTION), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.descriptionView.setText("");
                holder.descriptionView.append(spannable);

                spannable = new SpannableString(station.getDisplayName());
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.descriptionView.append(spannable);
            }

            // With no dedicated genre view, the genres go into the description after a newline,
            // comma separated.
            if (holder.genreLinesView == null && holder.genreView == null) {
                Vector<StationCategory> genres = station.getCategory().getGenres();
                StationCategory genre;
                int genresCount = genres.size();
                if (genresCount > 0) {
                    StringBuilder sb = new StringBuilder("\n");
                    genre = genres.get(0);
                    sb.append(genre.getLabel());
                    for (int i = 1; i < genresCount; i++) {
                        genre = genres.get(i);
                        sb.append(", ").append(genre.getLabel());
                    }

                    Spannable spannable2 = new SpannableString(sb);
                    spannable2.setSpan(new RelativeSizeSpan(TEXT_PROPORTION), 0, spannable2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.descriptionView.append(spannable2);
                }
            }
        }

        // The genre-lines view takes priority over the single-line genre view and shows one genre
        // per line. Both views are cleared when there are no genres, so a recycled row does not
        // keep the previous station's text.
        if (holder.genreLinesView != null) {
            Vector<StationCategory> genres = station.getCategory().getGenres();
            StationCategory genre;
            int genresCount = genres.size();
            if (genresCount > 0) {
                StringBuilder sb = new StringBuilder();
                genre = genres.get(0);
                sb.append(genre.getLabel());
                for (int i = 1; i < genresCount; i++) {
                    genre = genres.get(i);
                    sb.append('\n').append(genre.getLabel());
                }

                Spannable spannable2 = new SpannableString(sb);
                spannable2.setSpan(new RelativeSizeSpan(TEXT_PROPORTION), 0, spannable2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.genreLinesView.setText(spannable2);
            } else {
                holder.genreLinesView.setText("");
            }
        } else if (holder.genreView != null) {
            Vector<StationCategory> genres = station.getCategory().getGenres();
            StationCategory genre;
            int genresCount = genres.size();
            if (genresCount > 0) {
                StringBuilder sb = new StringBuilder();
                genre = genres.get(0);
                sb.append(genre.getLabel());
                for (int i = 1; i < genresCount; i++) {
                    genre = genres.get(i);
                    sb.append(", ").append(genre.getLabel());
                }

                Spannable spannable2 = new SpannableString(sb);
                spannable2.setSpan(new RelativeSizeSpan(TEXT_PROPORTION), 0, spannable2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.genreView.setText(spannable2);
            } else {
                holder.genreView.setText("");
            }
        }

        if (holder.extraView != null) {
            holder.extraView.setText(station.getFrequency());
        }
        if (holder.favoriteCheckBox != null) {
            // The tag carries the station's category so the shared listener can tell which station
            // was toggled.
            holder.favoriteCheckBox.setTag(station.getCategory());
            holder.favoriteCheckBox.setOnCheckedChangeListener(null);// avoid invoking the listener on recycled views
            holder.favoriteCheckBox.setOnCheckedChangeListener(onFavoriteChanged);
        }
    }

    /**
     * Fills a row from a cursor whose columns are read by index: 0 station id, 1 description, 2
     * image file name, 4 genre ids, 5 favorite flag. It follows the same layout rules as the
     * Station overload, and adds copying of images from the assets and search highlighting.
     */
    public static void setViewData(ViewHolder holder, Cursor cursor, CompoundButton.OnCheckedChangeListener onFavoriteChanged) {
        if (holder == null || cursor == null) {
            return;
        }

        if (holder.imageView != null) {
            try {
                File radioFile = getRadioFile(cursor);
                if (radioFile == null) {
                    holder.imageView.setImageResource(R.drawable.sound_wave);
                } else {
                    // A missing image file is first copied out of the assets so that
                    // createFromPath has something to decode.
                    if (!radioFile.exists()) {
                        ensureFileExists(radioFile);
                    }

                    holder.imageView.setImageDrawable(Drawable.createFromPath(radioFile.getAbsolutePath()));
                }
            } catch (Error error) {
                error.printStackTrace();
            }
        }

        boolean isHighlighting = ApplicationRadio.instance.highlighter.isHighlighting();
        if (holder.descriptionView != null) {
            String description = cursor.getString(1);
            SpannableString spannable;
            // For example, "Radio Europa FM" becomes "Radio\nEuropa FM": the first 6 characters
            // get the 80% size and characters 6 to 15 are bold. Other descriptions are bold as a
            // whole.
            if (!description.startsWith("Radio ")) {
                spannable = new SpannableString(description);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                int radioHeaderLen = RADIO.length();
                // The regex also removes runs of whitespace after "Radio", so the bold span length
                // is taken from the stripped text, not the original.
                description = description.replaceFirst("^Radio\\s+", "");
                spannable = new SpannableString(RADIO + description);
                spannable.setSpan(new RelativeSizeSpan(TEXT_PROPORTION), 0, radioHeaderLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), radioHeaderLen, radioHeaderLen + description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Highlighting runs after the size and bold spans are set and only adds background
            // spans on top of them.
            styleMatches(HIGHLIGHT_COLOR, isHighlighting, spannable);

            holder.descriptionView.setText("");
            holder.descriptionView.append(spannable);
        }

        if (holder.genreLinesView == null && holder.genreView == null) {
            String genres = getGenres(cursor);
            if (genres.length() > 0) {
                SpannableString spannable2 = new SpannableString("\n" + genres);
                spannable2.setSpan(new RelativeSizeSpan(TEXT_PROPORTION), 0, spannable2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleMatches(HIGHLIGHT_COLOR, isHighlighting, spannable2);
                holder.descriptionView.append(spannable2);
            }
        }

        if (holder.genreLinesView != null) {
            // Commas with any surrounding spaces become newlines, so "Pop, Rock" shows as two
            // lines.
            String genres = getGenres(cursor).replaceAll("\\s*,\\s*", "\n");
            if (genres.length() > 0) {
                SpannableString spannable2 = new SpannableString(genres);
                spannable2.setSpan(new RelativeSizeSpan(TEXT_PROPORTION), 0, spannable2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleMatches(HIGHLIGHT_COLOR, isHighlighting, spannable2);
                holder.genreLinesView.setText(spannable2);
            } else {
                holder.genreLinesView.setText("");
            }
        } else if (holder.genreView != null) {
            String genres = getGenres(cursor);
            if (genres != null && genres.length() > 0) {
                SpannableString spannable2 = new SpannableString(genres);
                spannable2.setSpan(new RelativeSizeSpan(TEXT_PROPORTION), 0, spannable2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleMatches(HIGHLIGHT_COLOR, isHighlighting, spannable2);
                holder.genreView.setText(spannable2);
            } else {
                holder.genreView.setText("");
            }
        }

        if (holder.favoriteCheckBox != null) {
            // The tag carries the row's station id so the shared listener knows which station was
            // toggled.
            holder.favoriteCheckBox.setTag(cursor.getLong(0));
            holder.favoriteCheckBox.setOnCheckedChangeListener(null);// avoid invoking the listener on recycled views
            // Any nonzero value in column 5 counts as a favorite.
            holder.favoriteCheckBox.setChecked(cursor.getInt(5) != 0);
            holder.favoriteCheckBox.setOnCheckedChangeListener(onFavoriteChanged);
        }
    }

    /**
     * When highlighting is on, asks the app's highlighter for a new matcher over the spannable's
     * text and puts a background span of the given colour over every match found. When it is off,
     * the spannable is left unchanged.
     */
    public static void styleMatches(int backgroundColor, boolean isHighlighting, SpannableString spannable) {
        if (isHighlighting) {
            MatchFinder mf = ApplicationRadio.instance.highlighter.createMatcher();
            mf.setInput(spannable);
            while (mf.find()) {
                spannable.setSpan(new BackgroundColorSpan(backgroundColor), mf.start(), mf.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** The views of one list row, kept on the row's tag. */
    public static final class ViewHolder {
        /**
         * configureViewHolder sets only imageView, favoriteCheckBox, descriptionView and
         * genreView. The other fields stay null unless assigned elsewhere, and setViewData skips
         * null views.
         */
        public ImageView imageView;
        public CheckBox favoriteCheckBox;
        public TextView descriptionView;
        public TextView genreView;
        public TextView genreLinesView;
        public TextView titleView;
        public TextView extraView;
    }
}
