/*
 * Turns touch events into an ordered list of grid cells: a down on a dot starts a pattern, each
 * move adds newly hit dots (plus a skipped middle dot), and an up reports the finished list. The
 * pattern list and the drawn matrix are kept in step, and resetPattern clears both at every new
 * touch-down. onSizeChanged sets the square size that hit tests, centers and drawing all rely on.
 * The pattern survives recreation as a digit string that onRestoreInstanceState turns back into
 * cells.
 */
package com.solvilix.mclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码视图: 3x3 的点, 手指划过的点按顺序连成图案.
 * 图案开始、清除、加点、完成时通知 OnPatternListener.
 */
public class LockPatternView extends View {

	/**
	 * 一个格子 (行, 列). 每个格子只有一个实例, 所以两个图案列表可以直接用 equals 比较.
	 */
	public static class Cell {
		/**
		 * of() indexes this table directly, so a row or column outside 0..2 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		private static final Cell[][] CELLS = new Cell[3][3];

		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					CELLS[i][j] = new Cell(i, j);
				}
			}
		}

		private final int row;
		private final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static Cell of(int row, int column) {
			return CELLS[row][column];
		}
	}

	/** 图案的显示方式: 正确(蓝) 或 错误(红) */
	public enum DisplayMode {
		Correct, Wrong
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	private OnPatternListener onPatternListener;
	/**
	 * Capacity 9, since the drawn flags keep any cell from entering twice.
	 */
	private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
	/**
	 * drawn[row][column] mirrors membership in pattern; hit tests skip cells already set here.
	 */
	private final boolean[][] drawn = new boolean[3][3];
	private DisplayMode displayMode = DisplayMode.Correct;
	/**
	 * While true, onDraw extends the path from the last cell to the finger at inProgressX/Y.
	 */
	private boolean patternInProgress = false;
	private boolean tactileFeedbackEnabled = false;
	private float inProgressX = -1;
	private float inProgressY = -1;

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	private float squareWidth;
	private float squareHeight;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(3);
		dotPaint.setStyle(Paint.Style.FILL);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeJoin(Paint.Join.ROUND);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
		this.tactileFeedbackEnabled = tactileFeedbackEnabled;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	/** 清除当前图案, 显示方式回到 Correct */
	public void clearPattern() {
		resetPattern();
	}

	private void resetPattern() {
		pattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				drawn[i][j] = false;
			}
		}
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		// A dimension that is not EXACTLY takes the other's size, then the smaller side is used
		// for both, keeping the grid square; e.g. width EXACTLY 600 and height AT_MOST 900 gives
		// 600x600.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			height = width;
		}
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			width = height;
		}
		int side = Math.min(width, height);
		setMeasuredDimension(side, side);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// A third of the padded area per row and column; e.g. 600 px wide with 30 px padding each
		// side gives 180 px squares.
		squareWidth = (w - getPaddingLeft() - getPaddingRight()) / 3.0f;
		squareHeight = (h - getPaddingTop() - getPaddingBottom()) / 3.0f;
	}

	private float getCenterXForColumn(int column) {
		// E.g. padding 30 and 180 px squares put column 2's center at 30 + 360 + 90 = 480.
		return getPaddingLeft() + column * squareWidth + squareWidth / 2f;
	}

	private float getCenterYForRow(int row) {
		return getPaddingTop() + row * squareHeight + squareHeight / 2f;
	}

	/** 点的可触范围: 格子宽高较小者的 0.35 倍半径 */
	private Cell checkForNewHit(float x, float y) {
		// With 180 px squares the radius is 63 px; scanning rows then columns, the first undrawn
		// cell in range wins, so a finger resting on a drawn dot adds nothing.
		float radius = Math.min(squareWidth, squareHeight) * 0.35f;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				float dx = x - getCenterXForColumn(j);
				float dy = y - getCenterYForRow(i);
				if (dx * dx + dy * dy <= radius * radius && !drawn[i][j]) {
					return Cell.of(i, j);
				}
			}
		}
		return null;
	}

	/**
	 * 加入命中的格子. 与上一个格子在同一直线上跳过的中间格子 (例如 (0,0) 到 (0,2) 的 (0,1)) 先加入.
	 */
	private Cell detectAndAddHit(float x, float y) {
		Cell cell = checkForNewHit(x, y);
		if (cell == null) {
			return null;
		}
		if (!pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			int dRow = cell.row - last.row;
			int dColumn = cell.column - last.column;
			// Both steps must be 0 or ±2 so the midpoint is a whole cell; e.g. last (0,0), hit
			// (2,2) gives middle (1,1), while a knight-like step (1,2) adds no middle. Both steps
			// cannot be 0, since the hit cell is never already drawn.
			if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
				int middleRow = last.row + dRow / 2;
				int middleColumn = last.column + dColumn / 2;
				// The middle goes in first, so the list follows the stroke's order, and only when
				// it is not already in the pattern.
				if (!drawn[middleRow][middleColumn]) {
					addCellToPattern(Cell.of(middleRow, middleColumn));
				}
			}
		}
		addCellToPattern(cell);
		// The flags make the vibration play even when view or system haptics are off; it fires
		// once per hit, not for a filled-in middle cell.
		if (tactileFeedbackEnabled) {
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
					HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
							| HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		}
		return cell;
	}

	private void addCellToPattern(Cell cell) {
		drawn[cell.row][cell.column] = true;
		pattern.add(cell);
		if (onPatternListener != null) {
			// The listener receives the live list, which keeps changing as cells are added.
			onPatternListener.onPatternCellAdded(pattern);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Every down discards the old pattern and resets the mode to Correct, whether or not
			// it lands on a dot.
			resetPattern();
			// A down away from all dots reports onPatternCleared; a later move onto a dot still
			// starts the pattern through moveTo.
			if (checkForNewHit(x, y) != null) {
				patternInProgress = true;
				if (onPatternListener != null) {
					onPatternListener.onPatternStart();
				}
				detectAndAddHit(x, y);
			} else {
				patternInProgress = false;
				if (onPatternListener != null) {
					onPatternListener.onPatternCleared();
				}
			}
			inProgressX = x;
			inProgressY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Historical points are replayed first so a fast swipe does not skip a dot between two
			// reported events.
			for (int i = 0; i < event.getHistorySize(); i++) {
				moveTo(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			moveTo(x, y);
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// An empty pattern reports nothing; a finished one stays drawn until the next down or
			// clearPattern, and the trailing line to the finger disappears once patternInProgress
			// is false.
			if (!pattern.isEmpty()) {
				patternInProgress = false;
				if (onPatternListener != null) {
					onPatternListener.onPatternDetected(pattern);
				}
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			// Cancel clears the cells and the mode and reports onPatternCleared.
			patternInProgress = false;
			resetPattern();
			if (onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			return true;
		}
		return false;
	}

	private void moveTo(float x, float y) {
		boolean wasEmpty = pattern.isEmpty();
		// wasEmpty is read before the hit is added, so onPatternStart fires only for the first
		// cell a move brings in, e.g. after a down that missed every dot.
		if (detectAndAddHit(x, y) != null && wasEmpty) {
			patternInProgress = true;
			if (onPatternListener != null) {
				onPatternListener.onPatternStart();
			}
		}
		inProgressX = x;
		inProgressY = y;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.parseColor("#2F7BE5");
		// Rings use 0.3 of the smaller square side, inside the 0.35 hit radius; the path stroke
		// and the filled center dot both use a third of that.
		float radius = Math.min(squareWidth, squareHeight) * 0.3f;

		pathPaint.setColor(color);
		pathPaint.setAlpha(128);
		pathPaint.setStrokeWidth(radius / 3f);
		if (!pattern.isEmpty()) {
			// rewind empties the path but keeps its storage for reuse on each frame.
			path.rewind();
			for (int i = 0; i < pattern.size(); i++) {
				Cell cell = pattern.get(i);
				float cx = getCenterXForColumn(cell.column);
				float cy = getCenterYForRow(cell.row);
				if (i == 0) {
					path.moveTo(cx, cy);
				} else {
					path.lineTo(cx, cy);
				}
			}
			if (patternInProgress) {
				path.lineTo(inProgressX, inProgressY);
			}
			canvas.drawPath(path, pathPaint);
		}

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				float cx = getCenterXForColumn(j);
				float cy = getCenterYForRow(i);
				// Drawn cells get a ring and a center dot in the mode's color; the rest get a gray
				// ring only.
				if (drawn[i][j]) {
					circlePaint.setColor(color);
					dotPaint.setColor(color);
					canvas.drawCircle(cx, cy, radius / 3f, dotPaint);
				} else {
					circlePaint.setColor(Color.GRAY);
				}
				canvas.drawCircle(cx, cy, radius, circlePaint);
			}
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		// The mode is saved by ordinal and restored by indexing DisplayMode.values(), so the
		// enum's order is part of the saved format.
		return new SavedState(superState, patternToString(pattern), displayMode.ordinal(),
				isEnabled(), tactileFeedbackEnabled);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// Each digit d becomes cell (d/3, d%3), e.g. '5' gives (1,2); cells are added directly, so
		// listeners are not notified while rebuilding.
		resetPattern();
		String serialized = ss.serializedPattern;
		for (int i = 0; i < serialized.length(); i++) {
			int index = serialized.charAt(i) - '0';
			Cell cell = Cell.of(index / 3, index % 3);
			drawn[cell.row][cell.column] = true;
			pattern.add(cell);
		}
		displayMode = DisplayMode.values()[ss.displayMode];
		setEnabled(ss.inputEnabled);
		tactileFeedbackEnabled = ss.tactileFeedbackEnabled;
		invalidate();
	}

	/** 图案按格子序号 (行*3+列) 连成的字符串 */
	public static String patternToString(List<Cell> cells) {
		// One digit 0..8 per cell, so length equals cell count; e.g. a stroke from (0,0) down to
		// (2,0) and across to (2,2) fills in both middles and gives "03678".
		StringBuilder sb = new StringBuilder();
		for (Cell cell : cells) {
			sb.append(cell.row * 3 + cell.column);
		}
		return sb.toString();
	}

	/**
	 * 保存的状态: 图案 (格子序号 行*3+列 组成的字符串)、显示方式、是否可输入、是否震动.
	 */
	static class SavedState extends BaseSavedState {
		final String serializedPattern;
		final int displayMode;
		final boolean inputEnabled;
		final boolean tactileFeedbackEnabled;

		SavedState(Parcelable superState, String serializedPattern, int displayMode,
				boolean inputEnabled, boolean tactileFeedbackEnabled) {
			super(superState);
			this.serializedPattern = serializedPattern;
			this.displayMode = displayMode;
			this.inputEnabled = inputEnabled;
			this.tactileFeedbackEnabled = tactileFeedbackEnabled;
		}

		SavedState(Parcel in) {
			super(in);
			serializedPattern = in.readString();
			displayMode = in.readInt();
			// The booleans are read with readValue in the same order writeToParcel writes them.
			inputEnabled = (Boolean) in.readValue(null);
			tactileFeedbackEnabled = (Boolean) in.readValue(null);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(serializedPattern);
			dest.writeInt(displayMode);
			dest.writeValue(inputEnabled);
			dest.writeValue(tactileFeedbackEnabled);
		}

		public static final Parcelable.Creator CREATOR = new LockPatternSavedStateCreator();
	}
}
