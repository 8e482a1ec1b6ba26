package com.elvevex.tonghui.widget.stack_card_view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer that shows the pages of a ViewPager as a stack of cards: the current card in
 * front, the following cards behind it, each one smaller, fainter and shifted a little further
 * out, at most maxShowPage of them. A card swiped away slides off as usual. Install it with
 * {@code setPageTransformer(true, ...)} so earlier pages are drawn on top. Built through getBuild().
 */
public class StackCardPageTransformer implements ViewPager.PageTransformer {
    /** Cards behind stick out to the left. */
    public static final int VIEW_TYPE_LEFT = 1;
    /** Cards behind stick out to the right. */
    public static final int VIEW_TYPE_RIGHT = 2;

    private final Build build;

    private StackCardPageTransformer(Build build) {
        this.build = build;
    }

    public static Build getBuild() {
        return new Build();
    }

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0F) {
            // The front card, or one being swiped away: moves normally.
            page.setTranslationX(0F);
            page.setScaleX(1F);
            page.setScaleY(1F);
            page.setAlpha(1F);
            page.setClickable(true);
        } else if (position <= build.maxShowPage) {
            int width = page.getWidth();
            // Pulls the card back over the front card, then shifts it by the offset per step.
            float shift = build.translationOffset * position;
            float translation = -width * position + (build.viewType == VIEW_TYPE_LEFT ? -shift : shift);
            float scale = width > 0 ? (width - build.scaleOffset * position) / (float) width : 1F;
            page.setTranslationX(translation);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(Math.max(0F, 1F - (1F - build.alphaOffset) * position));
            page.setClickable(false);
        } else {
            // Hidden behind the visible stack.
            page.setTranslationX(-page.getWidth() * position);
            page.setAlpha(0F);
            page.setClickable(false);
        }
    }

    public static class Build {
        private int viewType = VIEW_TYPE_RIGHT;
        private float translationOffset = 40;
        private float scaleOffset = 40;
        private float alphaOffset = 1F;
        private int maxShowPage = 3;

        /**
         * VIEW_TYPE_LEFT or VIEW_TYPE_RIGHT.
         */
        public Build setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        /**
         * Pixels each card behind sticks out beyond the one in front of it.
         */
        public Build setTranslationOffset(float translationOffset) {
            this.translationOffset = translationOffset;
            return this;
        }

        /**
         * Pixels of width each card behind loses against the one in front of it.
         */
        public Build setScaleOffset(float scaleOffset) {
            this.scaleOffset = scaleOffset;
            return this;
        }

        /**
         * Opacity of the first card behind; every further card loses the same amount again.
         */
        public Build setAlphaOffset(float alphaOffset) {
            this.alphaOffset = alphaOffset;
            return this;
        }

        /**
         * How many cards are visible behind the front one.
         */
        public Build setMaxShowPage(int maxShowPage) {
            this.maxShowPage = maxShowPage;
            return this;
        }

        /**
         * Keeps enough pages alive for the visible stack.
         */
        public ViewPager.PageTransformer create(ViewPager viewPager) {
            if (viewPager.getOffscreenPageLimit() < maxShowPage) {
                viewPager.setOffscreenPageLimit(maxShowPage);
            }
            return new StackCardPageTransformer(this);
        }
    }
}
