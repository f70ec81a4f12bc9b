/*
 * A vertical LinearLayout stacking a HeaderLoadingLayout above a content view supplied by the
 * subclass, letting the user drag the header down to start a refresh. onInterceptTouchEvent claims
 * a gesture once isReadyForPull is true and the finger has moved past touchSlop (or a refresh is
 * running); onTouchEvent then moves the layout through pull at half the finger delta and, on
 * release, either calls startRefreshing or scrolls back with resetHeader. The header stays hidden
 * behind a negative top padding, so a negative scrollY reveals it. State goes from RESET through
 * PULL_TO_REFRESH or RELEASE_TO_REFRESH to REFRESHING, and onRefreshComplete returns it to RESET.
 */
package net.lorravik.tools.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 *
 * 下拉刷新控件
 */
public abstract class PullToRefreshBase extends LinearLayout {

    //下拉完成距离
    int headerHeight;
    //刷新事件监听器
    OnRefreshListener onRefreshListener;
    //刷新中布局
    LoadingLayout headerLoadingLayout;

    //刷新可视布局
    protected View refreshableView;

    //位移动画
    private SmoothScrollRunnable currentSmoothScroll;
    //最小滑动距离
    private int touchSlop;
    //手指落下点 y
    private float initialMotionY = -1;

    //是否下拉实现
    private boolean isPulling = false;
    //当前刷新状态
    private State state = State.RESET;
    //拦截touch事件
    boolean touchDisabled = false;
    //正在触摸
    private boolean touchInProgress = false;

    /**
     * createRefreshableView is called from here, so a subclass override runs before the subclass's
     * own field initializers.
     */
    public PullToRefreshBase(Context context, Object... arg) {
        super(context);
        init(context, arg);
    }

    /**
     * 根据刷新状态将头部滚动到对应位置
     */
    protected void resetHeader() {
        // A revealed header means a negative scrollY, so its absolute value is the visible header
        // height.
        int scrollY = Math.abs(getScrollY());

        boolean refreshing = isRefreshing();

        // With headerHeight 120 while refreshing: scrolled to -80 gives 80 <= 120 and scrolls to
        // 0; scrolled to -200 settles at -120 so the header is fully shown; when not refreshing it
        // always returns to 0.
        if (refreshing && scrollY <= headerHeight) {
            smoothScrollTo(0);
        } else if (refreshing) {
            smoothScrollTo(-headerHeight);
        } else {
            smoothScrollTo(0);
        }
    }

    /**
     * 判断是否处于刷新中
     *
     * @return
     */
    protected boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /**
     * 完成刷新后需要做的
     */
    public void onRefreshComplete() {
        // State is set to RESET before resetHeader, so resetHeader sees no refresh and scrolls the
        // header fully back to 0.
        if (isRefreshing()) {
            state = State.RESET;
            postDelayed(new ResetHeaderRunnable(this), 150);
            resetHeader();
        }

    }

    /**
     * 通知刷新中
     */
    protected void startRefreshing() {
        // The guard makes repeat calls no-ops during a refresh; the listener is notified through a
        // runnable posted 150 ms later, the same length as the default scroll.
        if (!isRefreshing()) {

            if (null != headerLoadingLayout) {
                headerLoadingLayout.setState(State.REFRESHING);
            }

            state = State.REFRESHING;

            if (null != onRefreshListener) {
                postDelayed(new RefreshStartRunnable(this), 150);
            }
        }
    }

    /**
     * 延迟后平滑滚动到指定位置
     */
    private void smoothScrollTo(int newHeight, long duration, long delayMillis) {
        // Stopping the running animation keeps two scrolls from competing; no new one is posted
        // when already at the target.
        if (null != currentSmoothScroll) {
            currentSmoothScroll.stop();
        }

        final int oldHeight = getScrollY();
        if (oldHeight != newHeight) {
            currentSmoothScroll = new SmoothScrollRunnable(this,
                    oldHeight, newHeight, duration);
            postDelayed(currentSmoothScroll, delayMillis);
        }
    }

    void smoothScrollTo(int newScrollValue) {
        // Default animation of 150 ms with no start delay.
        smoothScrollTo(newScrollValue, 150, 0);
    }
    /**
     * 子类进行重写该方法
     *
     * @return
     */
    abstract protected boolean isReadyForPull();

    //重写该方法
    abstract protected View createRefreshableView(Context context, Object... attrs);

    private void init(Context context, Object... attrs) {

        setOrientation(LinearLayout.VERTICAL);

        setBackgroundColor(Color.WHITE);

        //设置 touchslop
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        //加入头部刷新图
        headerLoadingLayout = new HeaderLoadingLayout(context);
        // Adding the header first keeps it above the content in the vertical layout.
        addView(headerLoadingLayout, new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        //加入刷新视图
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));

        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

    }

    protected void pull(float finalY) {
        // A negative finalY means an upward drag; if scrolling would push scrollY past 0 (for
        // example scrollY -10, finalY -15 gives 5), it clamps to 0 instead of overscrolling.
        if (finalY < 0 && getScrollY() - finalY >= 0) {
            scrollTo(0, 0);
        } else {

            // Dragging down by finalY makes scrollY more negative, revealing more header.
            scrollBy(0, -(int) finalY);

            int scrollY = Math.abs(getScrollY());
            if (!isRefreshing()) {
                // With headerHeight 120, scrollY -130 gives RELEASE_TO_REFRESH and -90 gives
                // PULL_TO_REFRESH; during a refresh the state is left alone.
                if (scrollY >= headerHeight) {
                    state = State.RELEASE_TO_REFRESH;
                } else {
                    state = State.PULL_TO_REFRESH;
                }
                headerLoadingLayout.setState(state);
            }


        }
    }

    final void updateHeaderPadding() {
        if (null != headerLoadingLayout) {
            // The header's laid-out height is the pull distance needed to trigger a refresh.
            headerHeight = headerLoadingLayout.getHeight();
            // Negative top padding equal to the header's measured height pushes it just above the
            // visible area.
            setPadding(getPaddingLeft(), -headerLoadingLayout.getMeasuredHeight(), getPaddingRight(), getPaddingBottom());
        } else {
            headerHeight = 0;
        }
    }

    /**
     * 获取头布局对象
     *
     * @return
     */
    public LoadingLayout getHeaderLoadingLayout() {
        return headerLoadingLayout;
    }

    /**
     * 获取需要刷新的视图
     *
     * @return
     */
    public View getRefreshableView() {
        return refreshableView;
    }


    protected void setRefreshableViewHeight(int widthMeasureSpec, int heightMeasureSpec) {
        if (null != refreshableView) {

            LayoutParams lp = (LayoutParams) refreshableView.getLayoutParams();

            // The value passed in is the pixel height h from onSizeChanged; requestLayout runs
            // only when it differs, avoiding repeated layout passes.
            if (lp.height != heightMeasureSpec) {
                lp.height = heightMeasureSpec;
                refreshableView.requestLayout();
            }
        }
    }

    /**
     * 设置刷新监听器
     *
     * @param onRefreshListener
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Posted rather than run directly, so the scroll and refresh start after the current UI work.
     */
    public void refresh() {
        post(new HeaderRefreshRunnable(this));
    }



    /**
     * 拦截 touch 事件，处理
     *
     * @param event
     * @return
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, every event is consumed and no gesture is tracked.
        if (touchDisabled) {
            touchInProgress = false;
            return true;
        }

        // Up or cancel ends any pull and hands the event on without intercepting.
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            isPulling = false;
            return false;
        }

        // Once a pull has been claimed, every later event in the gesture is intercepted.
        if (event.getAction() != MotionEvent.ACTION_DOWN && isPulling) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = event.getY();
                isPulling = false;
                touchInProgress = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchInProgress = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchInProgress) {
                    final float deltaY = event.getY() - initialMotionY;

                    // initialMotionY moves only after the threshold is passed, so before that
                    // deltaY is measured from the down point; during a refresh any movement
                    // counts.
                    if (Math.abs(deltaY) > touchSlop || isRefreshing()) {
                        initialMotionY = event.getY();

                        if (isReadyForPull()) {
                            // A pull starts if the header is already partly shown or the finger
                            // moves down; an upward move with no offset leaves the content to
                            // scroll.
                            if (Math.abs(getScrollY()) > 0 || deltaY > 0.5f) {
                                isPulling = true;
                            }
                        }
                    }
                }
                break;
        }

        // Returning true sends the rest of the gesture to onTouchEvent.
        return isPulling;
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Padding and headerHeight are updated before the content height is set to h; the posted
        // runnable runs after this layout pass.
        super.onSizeChanged(w, h, oldw, oldh);

        //调整头部填充
        updateHeaderPadding();

        //调整刷新视图的高度
        setRefreshableViewHeight(w, h);

        post(new SizeChangedRunnable(this));

    }

    /**
     * 触摸事件处理
     *
     * @param event
     * @return
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (touchDisabled) {
            touchInProgress = false;
            return true;
        }


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按在屏幕上
                //记录落下点的位置
                initialMotionY = event.getY();
                isPulling = false;
                touchInProgress = true;
                break;
            case MotionEvent.ACTION_CANCEL://触摸取消
            case MotionEvent.ACTION_UP://手指抬起
                // Only a gesture that began with a down event and became a pull is resolved here.
                if (touchInProgress) {
                    touchInProgress = false;

                    if (isPulling) {
                        isPulling = false;

                        if (isReadyForPull()) {
                            // Released past headerHeight starts the refresh, after which
                            // resetHeader settles at -headerHeight; otherwise, for example at -90
                            // with a 120 header, it scrolls back to 0 and returns false.
                            if (state == State.RELEASE_TO_REFRESH) {
                                startRefreshing();
                            } else {
                                resetHeader();
                                return false;
                            }
                            resetHeader();
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE://手指在屏幕上滑动，则移动视图
                if (touchInProgress) {


                    // 计算与上次触摸点的y差值
                    final float deltaY = event.getY() - initialMotionY;
                    //立即将当前值置为起始值
                    initialMotionY = event.getY();


                    //可以下拉时移动视图
                    if (isReadyForPull()) {
                        // Each move adds half the finger travel since the last event: a 100 px
                        // drag moves the layout 50 px.
                        pull(deltaY / 2.0f);
                    } else {
                        // Content that is not at its top gives up the gesture and returns the
                        // event unhandled.
                        isPulling = false;
                        return false;
                    }
                    return true;
                }
                break;
        }
        return false;

    }

}
