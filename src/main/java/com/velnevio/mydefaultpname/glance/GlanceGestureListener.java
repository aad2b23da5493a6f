/*
 * Turns gesture detector callbacks into scrolling, flinging and hit testing on a GlanceView,
 * reading and writing its package-private state directly. A press stops any running scroll. The
 * first scroll movement locks a direction that then moves only x or only y, and a fling hands that
 * direction to the view's scroller. Taps and long presses search hit areas from last to first and
 * report the first event whose bounds contain the touch.
 */
package com.velnevio.mydefaultpname.glance;

import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class GlanceGestureListener extends GestureDetector.SimpleOnGestureListener {
    final GlanceView view;

    GlanceGestureListener(GlanceView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Stops an ongoing fling so the new gesture starts from the current origin; returning true
        // marks the down event as handled.
        this.view.finishScrolling();
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The first movement picks the direction; a clear horizontal reversal flips it
        switch (this.view.currentScrollDirection) {
            case NONE:
                // Ties go to vertical: distanceX 5 with distanceY -5 gives VERTICAL. A positive
                // distanceX means the finger moved left.
                if (Math.abs(distanceX) <= Math.abs(distanceY)) {
                    this.view.currentScrollDirection = GlanceView.Direction.VERTICAL;
                    break;
                } else if (distanceX > 0.0f) {
                    this.view.currentScrollDirection = GlanceView.Direction.LEFT;
                    break;
                } else {
                    this.view.currentScrollDirection = GlanceView.Direction.RIGHT;
                    break;
                }
            case LEFT:
                // Flipping needs mostly horizontal movement beyond touchSlop the other way. With
                // touchSlop 8, distanceX -10 and distanceY 3 turn LEFT into RIGHT. A VERTICAL
                // direction falls to the default case and is never changed here.
                if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX < -this.view.touchSlop) {
                    this.view.currentScrollDirection = GlanceView.Direction.RIGHT;
                }
                break;
            case RIGHT:
                if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX > this.view.touchSlop) {
                    this.view.currentScrollDirection = GlanceView.Direction.LEFT;
                }
                break;
            default:
                break;
        }
        switch (this.view.currentScrollDirection) {
            case LEFT:
            case RIGHT:
                // Horizontal moves are scaled by xScrollingSpeed: speed 1.5 with distanceX 10
                // lowers x by 15. Vertical moves use distanceY unscaled.
                this.view.currentOrigin.x -= this.view.xScrollingSpeed * distanceX;
                ViewCompat.postInvalidateOnAnimation(this.view);
                break;
            case VERTICAL:
                this.view.currentOrigin.y -= distanceY;
                ViewCompat.postInvalidateOnAnimation(this.view);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // These checks read currentFlingDirection as it stands before it is replaced below.
        if (this.view.currentFlingDirection == GlanceView.Direction.LEFT && !this.view.horizontalFlingEnabled) {
            return true;
        }
        if (this.view.currentFlingDirection == GlanceView.Direction.RIGHT && !this.view.horizontalFlingEnabled) {
            return true;
        }
        if (this.view.currentFlingDirection == GlanceView.Direction.VERTICAL && !this.view.verticalFlingEnabled) {
            return true;
        }
        // Ends any running animation before the scroller is given the new fling.
        this.view.scroller.forceFinished(true);
        this.view.currentFlingDirection = this.view.currentScrollDirection;
        switch (this.view.currentFlingDirection) {
            case LEFT:
            case RIGHT:
                // x is unbounded, and y runs from minus the content height beyond the view up to
                // 0. With 24 rows of 100, a header of 50, a time text of 20 and a height of 1000,
                // y is limited to -1460..0. The y velocity is 0 here.
                this.view.scroller.fling((int) this.view.currentOrigin.x, (int) this.view.currentOrigin.y, (int) (this.view.xScrollingSpeed * velocityX), 0, Integer.MIN_VALUE, Integer.MAX_VALUE, (int) -(this.view.rowCount * this.view.rowHeight + this.view.headerHeight + this.view.timeTextHeight / 2.0f - this.view.getHeight()), 0);
                break;
            case VERTICAL:
                // Vertical flings pass an x velocity of 0 and an unscaled y velocity.
                this.view.scroller.fling((int) this.view.currentOrigin.x, (int) this.view.currentOrigin.y, 0, (int) velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, (int) -(this.view.rowCount * this.view.rowHeight + this.view.headerHeight + this.view.timeTextHeight / 2.0f - this.view.getHeight()), 0);
                break;
            default:
                break;
        }
        ViewCompat.postInvalidateOnAnimation(this.view);
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // The merged list is built only while it is null, so later changes to hitAreasByDay are
        // not seen through it here.
        if (this.view.allHitAreas == null) {
            this.view.allHitAreas = new ArrayList<GlanceHitArea>();
            for (String key : this.view.hitAreasByDay.keySet()) {
                this.view.allHitAreas.addAll(this.view.hitAreasByDay.get(key));
            }
        }
        if (this.view.eventClickListener != null) {
            List<GlanceHitArea> list = new ArrayList<GlanceHitArea>(this.view.allHitAreas);
            // The list is checked from last added to first and stops at the first match, so where
            // areas overlap the later one gets the tap.
            Collections.reverse(list);
            Iterator<GlanceHitArea> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                GlanceHitArea glanceHitArea = iterator.next();
                // Areas without bounds are skipped, and the comparisons are strict, so a touch
                // exactly on an edge misses.
                if (glanceHitArea.bounds != null && e.getX() > glanceHitArea.bounds.left && e.getX() < glanceHitArea.bounds.right && e.getY() > glanceHitArea.bounds.top && e.getY() < glanceHitArea.bounds.bottom) {
                    this.view.eventClickListener.onEventClick(glanceHitArea.event);
                    break;
                }
            }
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        // Searches hitAreas rather than allHitAreas, and vibrates only when an event was found.
        if (this.view.longPressListener != null && this.view.hitAreas != null) {
            List<GlanceHitArea> list = new ArrayList<GlanceHitArea>(this.view.hitAreas);
            Collections.reverse(list);
            Iterator<GlanceHitArea> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                GlanceHitArea glanceHitArea = iterator.next();
                if (glanceHitArea.bounds != null && e.getX() > glanceHitArea.bounds.left && e.getX() < glanceHitArea.bounds.right && e.getY() > glanceHitArea.bounds.top && e.getY() < glanceHitArea.bounds.bottom) {
                    this.view.longPressListener.onEventClick(glanceHitArea.event);
                    this.view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    break;
                }
            }
        }
    }
}
