/*
 * Draws an on-screen joystick: a square background with a knob bitmap that follows the finger and
 * is held within a circle around the center. Preferences read at construction set the knob size
 * factor, the dead-zone factor, the paint alpha, and whether a touch is read as one of eight
 * directions or as an angle. onMeasure makes the view square, and onSizeChanged derives the
 * center, knob radius, travel radius and dead zone from that size. onLayout records the on-screen
 * rectangle, and onTouchEvent moves the knob in those terms before onDraw paints it. joysScale and
 * limitZoom feed the derived sizes, so their setters take effect at the next size change.
 */
package cn.elreza.ko.widget.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.R;

public class JoystickView extends View {
    private static final Logger logger = Logger.getLogger(JoystickView.class);
    
    private static final int MAX_RANGE = 256;
    private static final int DEFAULT_JOYS_SCALE = 16;
    private static final int DEFAULT_DEAD_ZONE_RADIUS = 0; // 默认死区半径
	/**
	 * Compared with a squared distance, so 256 means the finger must move 16 px from the press
	 * point.
	 */
	private static final int DEFAULT_THRESHOLD = 256;
	
	private float defaultLimitZoom = 0.1f;
	private int maxRange = MAX_RANGE;
	private int defaultJoysScale = DEFAULT_JOYS_SCALE;
	private int deadZoneRadius = DEFAULT_DEAD_ZONE_RADIUS;
	/**
	 * Square of deadZoneRadius, kept so that touch handling can compare squared offsets without a
	 * square root.
	 */
	private int deadZoneSquared;
	/**
	 * Fraction of maxRadius used as the dead-zone radius. It comes from the preference
	 * dead_zone_factor_value and defaults to 0.1.
	 */
	private float limitZoom = defaultLimitZoom;
	private int threshold = DEFAULT_THRESHOLD;
	private int joysScale = defaultJoysScale;
	private Drawable backgroundDrawable;
	private int stickRadius;
	
	/**
	 * Vertical bands from getRegion: because y grows downward, low is above the dead zone on
	 * screen, middle is inside it, and high is below it.
	 */
	private final int regionLow = 101, regionMiddle = 102, regionHigh = 103;
	private JoystickListener listener = null;
	private boolean pressed = false;

	/**
	 * downX and downY hold the press point and stickX and stickY the knob center, both in
	 * view-local pixels; centerX and centerY are half the view size.
	 */
	private int downX = 0, downY = 0;
	private int stickX = 0, stickY = 0;
	private int centerX = 0, centerY = 0;
	private Paint paint = null;
	private int maxRadius = 0;
	private int moveRadius = 0;
	private float knobRadius = 0;
	private double angle = 0f;
	private Bitmap stickBitmap;
	private Matrix matrix = new Matrix();
	private Rect baseRect = new Rect();
	private int layoutWidth = 100;
	private int layoutHeight = 100;
	private int layoutOffsetX = 100;
	private int layoutOffsetY = 100;
	Rect touchRect = new Rect();
	private int handleDirectionMode = 0;
	private boolean baseOnCoordinate = true;
	
	public JoystickView(Context context) {
		super(context);
		init(context, null);
	}
	
    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

	public JoystickView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init(context, attrs);
	}
	
	/**
	 * Example: with centerY 100 and deadZoneRadius 10, y up to 90 is low, 91 to 109 is middle, and
	 * 110 or more is high.
	 */
	private int getRegion() {
		if(stickY <= centerY-deadZoneRadius) {
			return regionLow;
		} else if(stickY > centerY-deadZoneRadius && stickY < centerY+deadZoneRadius) {
			return regionMiddle;
		} else if(stickY >= centerY+deadZoneRadius) {
			return regionHigh;
		} else {
			return 0;
		}
	}
	
	/**
	 * EXACTLY and AT_MOST both yield the given size; only UNSPECIFIED falls back to 200 px.
	 */
	private static int measureSize(int measureSpec) {
        final int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) {
            size = 200;
        }
        return size;
    }
	
	/**
     * initialize
     */
    private void init(Context context, AttributeSet attrs) {
        // Knob size factor. onSizeChanged takes maxRadius * joysScale / 23, so the default of 16
        // gives a knob of about 0.7 of the half-width.
        joysScale = SharedPreferenceUtils.getInt(context, "joyScaleKey", defaultJoysScale);
        float defaultLimitZoom = this.defaultLimitZoom;
        SharedPreferences sp = SharedPreferenceUtils.getSharedPreferences(context);
        if (sp != null) {
            defaultLimitZoom = sp.getFloat("dead_zone_factor_value", defaultLimitZoom);
        }
        limitZoom = defaultLimitZoom;
        // true reads touches as eight directions from coordinates and false as an angle. A toast
        // naming the chosen mode is shown on each construction.
        baseOnCoordinate = SharedPreferenceUtils.getBoolean(context, "base_on", true);
        if (baseOnCoordinate) {
			ToastUtils.showToast(context, "基于坐标");
        } else {
			ToastUtils.showToast(context, "基于角度");
        }
        
        setTag("AngelJoystickView");
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		// Paint alpha runs from 0 to 255, so the default of 100 draws the knob partly transparent.
		int alphaValue = SharedPreferenceUtils.getInt(context, "alphaValue", 100);
        paint.setAlpha(alphaValue);

		if (attrs != null) {
			final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JoystickView);
			backgroundDrawable = a.getDrawable(R.styleable.JoystickView_backgroundSrc);
			if (backgroundDrawable == null) {
				backgroundDrawable = getResources().getDrawable(R.drawable.ko_stick_default_bg);
			}
			setBackgroundDrawable(backgroundDrawable);
			Drawable stickDrawable = a.getDrawable(R.styleable.JoystickView_stickSrc);
			// Only a BitmapDrawable yields a bitmap for onDraw. Any other drawable, or none, falls
			// back to the default knob resource.
			if (stickDrawable != null && (stickDrawable instanceof BitmapDrawable)) {
				stickBitmap = ((BitmapDrawable)stickDrawable).getBitmap();
				// stickRadius is half the bitmap's smaller side; onDraw scales the bitmap by
				// knobRadius / stickRadius.
				stickRadius = min(stickBitmap.getWidth() / 2, stickBitmap.getHeight() / 2);
				logger.debug("bmpRadius = " + stickRadius);
			} else {
				stickBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ko_stick_default);
				stickRadius = min(stickBitmap.getWidth() / 2, stickBitmap.getHeight() / 2);
			}
			a.recycle();
		} else {
			stickBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ko_stick_default);
			stickRadius = min(stickBitmap.getWidth() / 2, stickBitmap.getHeight() / 2);
		}
	}
	
	/**
	 * The result goes into angle and is returned. angle is reset to PI on entry; straight up
	 * gives PI/2 and straight below gives -PI/2.
	 */
	private double computeAngle() {
		angle = Math.PI;
		// The result lies in [-PI, PI), measured counter-clockwise with screen y flipped so that
		// up is positive. Example: a stick 10 px right of and 10 px above center gives
		// atan(-10/10) = -PI/4, which the abs turns into PI/4.
		if (stickX > centerX) {
			if (stickY < centerY) {
				//逆时针（右上角）
				angle = Math.abs(Math.atan((double) (stickY - centerY) / (stickX - centerX)));
			} else if (stickY > centerY) {
				//顺时针（右下角）
				angle = -Math.abs(Math.atan((double) (stickY - centerY) / (stickX - centerX)));
			} else if (stickY == centerY) {
				angle = 0;
			}
		} else if (stickX < centerX) {
			if (stickY < centerY) {
				//顺时针（左上角）
				angle = Math.PI - Math.abs(Math.atan((double) (stickY - centerY) / (stickX - centerX)));
			} else if (stickY > centerY) {
				//逆时针（左下角）
				angle = Math.abs(Math.atan((double) (stickY - centerY) / (stickX - centerX))) - Math.PI;
			} else if (stickY == centerY) {
				// Straight left gives -PI, not PI.
				angle = -Math.PI;
			}
		} else if (stickX == centerX) {
			if (stickY > centerY) {
				// Straight below gives -PI/2.
				angle = -Math.PI / 2;
			} else if (stickY < centerY) {
				// Straight up gives PI/2; the exact center gives 0.
				angle = Math.PI / 2;
			} else if (stickY == centerY) {
				angle = 0;
			}
		}
		return angle;
	}
	
    private static int min(int a, int b) {
        return a < b ? a : b;
    }
	
	/**
	 * Each call creates a Handler on the calling thread's Looper, so it must run on a thread that
	 * has one, such as the UI thread. It posts a new LayoutRequester for this view to run 100 ms
	 * later.
	 */
	private void scheduleInvalidate() {
		Handler handler = new Handler();
		Runnable refresher = new LayoutRequester(this);
		handler.postDelayed(refresher, 100);
	}
	
	/**
	 * The arguments are offsets from the center, not coordinates, and they are logged only while a
	 * listener is set.
	 */
	private void logPosition(int lastX, int lastY) {
		if(listener != null) {
			logger.debug("[x,y] = [" + lastX + "," +lastY + "]");
		}
	}
	
	/**
	 * Directions run clockwise from 1 (up) to 8 (up-left), with 0 inside the central square of
	 * half-side deadZoneRadius. With deadZoneRadius 0 the middle column is empty and x equal to
	 * centerX falls into the left column, so 1 and 5 cannot occur.
	 */
	private int getDirectionIn8WaysByXY() {
		int direction = 0;
		 
		if (stickX <= centerX - deadZoneRadius) {
			switch (getRegion()) {
				case regionLow:
					direction = 8;
					break;
				case regionMiddle:
					direction = 7;
					break;
				case regionHigh:
					direction = 6;
					break;
				default:
					break;
			}
		} else if (stickX > centerX - deadZoneRadius && stickX < centerX + deadZoneRadius){
			switch (getRegion()) {
				case regionLow:
					direction = 1;
					break;
				case regionHigh:
					direction = 5;
					break;
				default:
					break;
			}
		} else if(stickX >= centerX + deadZoneRadius) {
			switch (getRegion()) {
				case regionLow:
					direction = 2;
					break;
				case regionMiddle:
					direction = 3;
					break;
				case regionHigh:
					direction = 4;
					break;
				default:
					break;
			}
		}
		 
		return direction;
	}
	
	/**
	 * In mode 0, index 1 to 8 places the knob at the matching edge or corner, inset by knobRadius
	 * so the bitmap stays inside; any other index, or any other mode, centers it. The method reads
	 * baseRect from onLayout, so call it after layout. Example: a 200 px square with knobRadius 69
	 * and index 3 gives (131, 100).
	 */
	public final void setStickDirection(int index, int mode){
		if(mode == 0) {
			switch(index){
				case 1:
					stickX = baseRect.width() / 2;
					stickY = (int)knobRadius;
					break;
				case 2:
					stickX = (int) (baseRect.width() - knobRadius);
					stickY = (int)knobRadius;
					break;
				case 3:
					stickX = (int) (baseRect.width() - knobRadius);
					stickY = baseRect.height() / 2;
					break;
				case 4:
					stickX = (int) (baseRect.width() - knobRadius);
					stickY = (int) (baseRect.height() - knobRadius);
					break;
				case 5:
					stickX = baseRect.width() / 2;
					stickY = (int) (baseRect.height() - knobRadius);
					break;
				case 6:
					stickX = (int)knobRadius;
					stickY = (int) (baseRect.height() - knobRadius);
					break;
				case 7:
					stickX = (int)knobRadius;
					stickY = baseRect.height() / 2;
					break;
				case 8:
					stickX = (int)knobRadius;
					stickY = (int)knobRadius;
					break;
				default:
					stickX = baseRect.width() / 2;
					stickY = baseRect.height() / 2;
					break;
			}
		} else {
			stickX = baseRect.width() / 2;
			stickY = baseRect.height() / 2;
		}
		invalidate();
	}
	
	@Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public int getJoysScale() {
        return joysScale;
    }
	
	public float getLimitZoom() {
		return limitZoom;
	}

	public int getThreshold() {
		return threshold;
	}

	/**
	 * Returns the field itself, filled by getHitRect in onSizeChanged, so changes made by the
	 * caller alter it.
	 */
	public Rect getTouchRect() {
		return touchRect;
	}

	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
		// postScale maps the bitmap's stickRadius onto knobRadius. postTranslate then moves its
		// top-left to the knob center minus knobRadius, which centers the knob on stickX, stickY;
		// for example, stickRadius 50 and knobRadius 69 scale by 1.38.
		matrix.postScale(knobRadius / stickRadius, knobRadius / stickRadius);
		matrix.postTranslate(stickX - knobRadius, stickY - knobRadius);
		canvas.drawBitmap(stickBitmap, matrix, paint);
		// The reset makes the next frame start from the identity matrix instead of piling up
		// transforms.
		matrix.reset();
    }

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// baseRect holds the view's visible area in screen coordinates, which matches the raw
		// event coordinates that onTouchEvent tests against it.
		getGlobalVisibleRect(baseRect);
		
		// Posting to the parent's queue runs the TouchAreaExpander after this layout pass, with
		// each extent at its 100 px default.
		final int extendOffY = layoutWidth;
		final int extendOffX = layoutHeight;
		final int extendY = layoutOffsetX;
		final int extendX = layoutOffsetY;
		((View) getParent()).post(new TouchAreaExpander(this, this, extendOffX, extendX, extendOffY, extendY));
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// The side is the smaller measured size; for example, EXACTLY 300 wide and AT_MOST 250
    	// high give a 250 px square.
    	int d = Math.min(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
        setMeasuredDimension(d, d);
    }

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w >> 1;
		centerY = h >> 1;
		maxRadius = min(centerX, centerY);
		stickX = centerX;
		stickY = centerY;
        // The math is done in ints before the float store. A 200 px view has maxRadius 100 and 100
        // * 16 / 23 = 69, so moveRadius is 100 - 69 = 31; at limitZoom 0.1, deadZoneRadius is 10
        // and deadZoneSquared is 100.
        knobRadius = maxRadius * joysScale / 23;
		moveRadius = (w >> 1) - (int) knobRadius;
		deadZoneRadius = (int) (maxRadius * limitZoom);
		deadZoneSquared = deadZoneRadius * deadZoneRadius;
		getHitRect(touchRect);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw coordinates are on the screen and are tested against baseRect; getX and getY are
		// relative to this view.
		final int x = (int) event.getRawX();
		final int y = (int) event.getRawY();
		final int lastX = (int) event.getX();
		final int lastY = (int) event.getY();
		logger.debug("onTouchEvent() action = " + event.getAction());
		logger.debug("onTouchEvent() [x,y] = [" + lastX + "," +lastY + "]");
		logger.debug("onTouchEvent() [rawX,rawY] = [" + x + "," +y + "]");
		/** 响应标记 */
		boolean touchFlag = false;
		
		final int action = event.getAction();
		final boolean containFlag = baseRect.contains(x, y);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				//如果数据位于区域，则只将可以滑动的点交给画图操作
				if (containFlag) {
					// pressed records that the press began inside baseRect. Otherwise positions
					// come from the raw coordinates minus the rect's top-left.
					pressed = true;
					stickX = lastX;
					stickY = lastY;
					downX = lastX;
					downY = lastY;
				} else {
					pressed = false;
					stickX = x - baseRect.left;
					stickY = y - baseRect.top;
					downX = x - baseRect.left;
					downY = y - baseRect.top;
				}
				
				final int downDx = stickX - centerX;
				final int downDy = stickY - centerY;
				// Direction or angle work happens only when the squared offset reaches
				// deadZoneSquared. For example, an offset of (6, 8) gives 100, which meets a 10 px
				// dead zone.
				if (downDx * downDx + downDy * downDy >= deadZoneSquared) {
					if (baseOnCoordinate) {
                        getDirectionIn8WaysByXY();
						logPosition(downDx, downDy);
					} else {
						computeAngle();
						logPosition(downDx, downDy);
					}
				}
				touchFlag = true;
				break;
			case MotionEvent.ACTION_MOVE:
				//如果数据位于区域，则只将可以滑动的点交给画图操作
				if(containFlag) {
					if (pressed) {
						stickX = lastX;
						stickY = lastY;
					} else {
						stickX = x - baseRect.left;
						stickY = y - baseRect.top;
					}
				} else {
					stickX = x - baseRect.left;
					stickY = y - baseRect.top;
				}
				// threshold is already squared, so this compares squared travel from the press
				// point; movement below it leaves touchFlag false and skips the redraw. Beyond
				// moveRadius the knob is pulled back onto that circle: with center 100, moveRadius
				// 31 and stickX 160 at centerY, distance is 60 and stickX becomes 100 + 60 * 31 /
				// 60 = 131.
				if ((stickX - downX) * (stickX - downX) + (stickY - downY) * (stickY - downY) >= threshold) {
					double distance = Math.sqrt((stickX - centerX) * (stickX - centerX) + (stickY - centerY) * (stickY - centerY));
					if(distance < moveRadius) {
						touchFlag = true;
					} else {
						stickX = (int) ((stickX - centerX) * moveRadius / distance + centerX);
						stickY = (int) ((stickY - centerY) * moveRadius / distance + centerY);
						touchFlag = true;
					}
				}
				
				final int moveDx = stickX - centerX;
				final int moveDy = stickY - centerY;
				if (moveDx * moveDx + moveDy * moveDy >= deadZoneSquared) {
					if (baseOnCoordinate) {
                        getDirectionIn8WaysByXY();
						logPosition(moveDx, moveDy);
					} else {
						computeAngle();
						logPosition(moveDx, moveDy);
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_POINTER_UP:
			// Release, cancel or a lifted pointer recenters the knob and resets the press point to
			// the center.
			case MotionEvent.ACTION_UP:
				pressed = false;
				stickX = centerX;
				stickY = centerY;
				downX = stickX;
				downY = stickY;
				touchFlag = true;
				break;
			default:
			    break;
		}
		
		// This catches positions the move branch left unclamped, such as a far press or a small
		// move, once they pass moveRadius + knobRadius, and pulls them back to moveRadius.
		final double distance = Math.sqrt((stickX - centerX) * (stickX - centerX) + (stickY - centerY) * (stickY - centerY));
		if (distance > moveRadius + knobRadius) {
			// move drawing element of stick.
			stickX = (int) ((stickX - centerX) * moveRadius / distance + centerX);
			stickY = (int) ((stickY - centerY) * moveRadius / distance + centerY);
		}
		
		if(touchFlag) {
		    invalidate();
		}
		// The event is always consumed, so later events of the gesture keep arriving here.
		return true;
	}

	public void setHandleDirectionMode(int handleDirectionMode) {
        // Only 0, 1 and 2 are accepted; any other value throws IllegalArgumentException.
        if (handleDirectionMode != 2
                && handleDirectionMode != 1
                && handleDirectionMode != 0) {
            throw new IllegalArgumentException();
        }
		this.handleDirectionMode = handleDirectionMode;
	}
	
	public void setJoysScale(int js) {
		// joysScale is read in onSizeChanged, so the knob radius follows it at the next size
		// change.
		this.joysScale = js;
		invalidate();
		scheduleInvalidate();
	}
	
	public void setLimitZoom(float limitZoom) {
		// deadZoneRadius and deadZoneSquared are derived from this in onSizeChanged, so the dead
		// zone changes at the next size change.
		this.limitZoom = limitZoom;
		invalidate();
		scheduleInvalidate();
	}

	public void setThreshold(int threshold) {
        // The value is stored squared to match the squared distances in onTouchEvent: 16 becomes
        // 256, the default.
        this.threshold = threshold * threshold;
		invalidate();
		scheduleInvalidate();
	}
}
