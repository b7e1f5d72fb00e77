/*
 * Shared base for program-guide teaser cards built from the teaser_epg layout. Subclasses bind
 * titles and times, then call setPlayableHint to style the card as playable or not and as live or
 * not. The nested TextLineAdapter shares three lines between title and subtitle. It runs when a
 * holder is attached or recycled, and again through a one-shot global layout listener, because the
 * title's line count is only known once its Layout exists.
 */
package ch.srf.sport.adapters.delegates.epg;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.sport.R;
import ch.srf.sport.adapters.delegates.AbstractAdapterDelegate;
import ch.srf.sport.adapters.delegates.AbstractTeaserAdapterDelegate;
import ch.srf.sport.model.cms.Teaser;

abstract class BaseEpgAdapterDelegate<Item extends Teaser> extends AbstractTeaserAdapterDelegate<Item, BaseEpgAdapterDelegate.ViewHolder> {

    public BaseEpgAdapterDelegate(@NonNull Context context) {
        super(context, R.layout.teaser_epg, ViewHolder.class);
    }

    /**
     * Playable cards get the bordered background, with padding equal to the border width so
     * content sits inside the border. Other cards get the borderless background and zero padding,
     * which clears padding left over from an earlier playable bind.
     */
    void setPlayableHint(Context context, boolean isPlayable, boolean isLive, ViewHolder vh) {
        if (isPlayable) {
            vh.container.setBackgroundResource(R.drawable.bg_epg_card);
            final int borderWidthPx = context.getResources().getDimensionPixelSize(R.dimen.card_border_width);
            vh.container.setPadding(borderWidthPx, borderWidthPx, borderWidthPx, borderWidthPx);
        } else {
            vh.container.setBackgroundResource(R.drawable.bg_card_no_border);
            vh.container.setPadding(0, 0, 0, 0);
        }

        // Non-playable containers are disabled, so a click listener on them does not fire and
        // state-based drawables show the disabled state.
        vh.container.setEnabled(isPlayable);

        // Both branches set the arrow, time box and both time lines, so a recycled holder never
        // keeps the colors of a previous item.
        if (isLive) {
            vh.arrow.setImageResource(R.drawable.bg_arrow_active);
            vh.arrow.setColorFilter(ContextCompat.getColor(context, R.color.s_r_f_sport_red_digital_lightmode));
            vh.timeBox.setBackground(ContextCompat.getDrawable(context, R.color.s_r_f_sport_red_digital_lightmode));
            vh.timeFirstLine.setTextColor(ContextCompat.getColor(context, R.color.white));
            vh.timeSecondLine.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            vh.arrow.setImageResource(R.drawable.bg_arrow_normal);
            vh.arrow.setColorFilter(ContextCompat.getColor(context, R.color.srfWarmGrey50));
            vh.timeBox.setBackgroundColor(ContextCompat.getColor(context, R.color.srfWarmGrey50));
            vh.timeFirstLine.setTextColor(ContextCompat.getColor(context, R.color.srfWarmGrey1100));
            vh.timeSecondLine.setTextColor(ContextCompat.getColor(context, R.color.srfWarmGrey1100));
        }
    }

    /**
     * Registers the layout listener while the row is on screen and recomputes the line limits at
     * once from whatever layout the title already has.
     */
    @Override
    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((ViewHolder) holder).textLineAdapter.attach();
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Unregistering on detach means no pending layout callback runs for a holder that has left the
     * screen.
     */
    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((ViewHolder) holder).textLineAdapter.detach();
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Recycling also calls attach, which drops any pending registration, registers the listener
     * again and recomputes the limits with the holder's current text.
     */
    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((ViewHolder) holder).textLineAdapter.attach();
        super.onViewRecycled(holder);
    }

    public static class ViewHolder extends AbstractAdapterDelegate.ViewHolder {
        protected final TextView title;
        final TextView subTitle;
        protected final ImageView image;
        final TextView timeFirstLine;
        final TextView timeSecondLine;
        final View timeBox;
        final ImageView arrow;
        final View container;
        final ImageView playIcon;

        /**
         * There is one instance per holder for its whole life, so every add and remove refers to
         * the same listener object.
         */
        protected final TextLineAdapter textLineAdapter;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.teaser_title);
            subTitle = view.findViewById(R.id.teaser_sub_title);
            image = view.findViewById(R.id.teaser_image);
            timeFirstLine = view.findViewById(R.id.teaser_time_first_line);
            timeSecondLine = view.findViewById(R.id.teaser_time_second_line);
            timeBox = view.findViewById(R.id.teaser_timebox);
            arrow = view.findViewById(R.id.teaser_epg_arrow);
            container = view.findViewById(R.id.teaser_container);
            playIcon = view.findViewById(R.id.teaser_play_icon);

            textLineAdapter = new TextLineAdapter(this);
        }
    }

    /**
     * Splits the available lines between title and subtitle once the title has been laid out.
     */
    static class TextLineAdapter implements ViewTreeObserver.OnGlobalLayoutListener {
        private final ViewHolder viewHolder;

        TextLineAdapter(ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        /**
         * Removing first keeps at most one registration of this listener, however often attach
         * runs.
         */
        void attach() {
            viewHolder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            viewHolder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            setMaxLines();
        }

        void detach() {
            viewHolder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        @Override
        public void onGlobalLayout() {
            setMaxLines();
            // Unregistering here stops later layout passes, including those caused by setMaxLines,
            // from running this again.
            detach();
        }

        private void setMaxLines() {
            // With no subtitle the title gets all three lines; TextUtils.isEmpty also treats null
            // text as empty.
            if (TextUtils.isEmpty(viewHolder.subTitle.getText())) {
                viewHolder.subTitle.setVisibility(View.GONE);
                viewHolder.title.setMaxLines(3);
            } else {
                // Before the title has a Layout, the count defaults to 2, which selects the
                // two-line title branch. Example: a title measuring 3 lines gets 2 title lines and
                // 1 subtitle line, while a 1-line title gets 1 title line and 2 subtitle lines,
                // three lines either way.
                int titleLineCount = measureTextLines(viewHolder.title, 2);
                if (titleLineCount > 1) {
                    viewHolder.subTitle.setVisibility(View.VISIBLE);
                    viewHolder.title.setMaxLines(2);
                    viewHolder.subTitle.setMaxLines(1);
                } else {
                    viewHolder.subTitle.setVisibility(View.VISIBLE);
                    viewHolder.title.setMaxLines(1);
                    viewHolder.subTitle.setMaxLines(2);
                }
            }
        }

        private int measureTextLines(TextView textView, int defaultLines) {
            // getLayout returns null until the TextView has been laid out.
            Layout layout = textView.getLayout();
            return layout != null ? layout.getLineCount() : defaultLines;
        }
    }
}
