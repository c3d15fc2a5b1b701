/*
 * Records a gesture pattern by tracking touches over the nine GestureNodes, drawing connecting
 * lines into an off-screen bitmap and building a string of visited node ids. On finger lift the
 * string is either compared with the expected answer or handed to the listener as a new pattern.
 * Path, line pairs and node states persist until resetAfterDelay posts a ResetTask, which writes
 * the package-private fields directly to clear them and re-enable touch.
 */
package com.norvetro.wfb.widget.gestrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.norvetro.wfb.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GestureView extends View {

	private int touchX = 0;
	private int touchY = 0;
	private Paint paint = null;
	private Canvas canvas = null;
	private Bitmap bitmap = null;
	private GestureNode currentNode;
	List<GestureNode> nodes = null;
	List<Pair<GestureNode, GestureNode>> linePairs = null;
	private Map<String, GestureNode> adjacency = null; // 邻接的mapping
	boolean enabled = true;
	private String answer = "";
	private boolean useThemeColor = false;
	private int[] screenSize;
	private GestureListener listener;
	private boolean verifying;
	StringBuilder path;
	
	public GestureView(Context context, List<GestureNode> nodes,
			boolean showPath,String answer ,GestureListener listener) {
		super(context);
		screenSize = getScreenSize(context);
		paint = new Paint(Paint.DITHER_FLAG);
		// The drawing surface is a square as wide as the screen, matching GestureLayout's grid.
		bitmap = Bitmap.createBitmap(screenSize[0], screenSize[0],
				Bitmap.Config.ARGB_4444);
		canvas = new Canvas();
		canvas.setBitmap(bitmap);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10f);
		useThemeColor = MyApplication.isGestureTrailOn();
		if (useThemeColor) {
			paint.setColor(Color.rgb(245, 142, 33));
		} else {
			// With the trail setting off, lines are drawn in a transparent colour, so they are
			// still recorded but not seen.
			paint.setColor(Color.TRANSPARENT);
		}
		paint.setAntiAlias(true);
		this.nodes = nodes;
		linePairs = new ArrayList<Pair<GestureNode, GestureNode>>();
		initAdjacency();
		this.listener = listener;
		// The layout's showPath flag selects verification mode: true compares against answer on
		// release, false reports the drawn pattern.
		this.verifying = showPath;
		this.path = new StringBuilder();
		this.answer = answer;
	}

	private GestureNode findNodeById(int id) {
		GestureNode findNode = null;
		for (GestureNode node : nodes) {
			if (node.getId() == id) {
				findNode = node;
				break;
			}
		}
		return findNode;
	}

	private GestureNode findNodeAt(int touchX, int touchY) {
		GestureNode findNode = null;

		for (GestureNode node : nodes) {
			int leftXCoordinate = node.getLeft();
			int rightXCoordinate = node.getRight();
			// Bounds are half-open, so a point on a node's right or bottom edge misses it; touches
			// between nodes return null.
			if (touchX >= leftXCoordinate && touchX < rightXCoordinate) {
				int topYCoordinate = node.getTop();
				int bottomYCoordinate = node.getBottom();
				if (touchY >= topYCoordinate && touchY < bottomYCoordinate) {
					findNode = node;
					break;
				}
			}
		}
		return findNode;
	}

	private GestureNode findMiddleNode(GestureNode beginNode,
			GestureNode endNode) {
		int beginNodeId = beginNode.getId();
		int endNodeId = endNode.getId();
		String key = "";
		// Ids are ordered so the key is the same either way: going from 3 to 1 looks up "1,3" and
		// gets node 2.
		if (beginNodeId < endNodeId) {
			key = beginNodeId + "," + endNodeId;
		} else {
			key = endNodeId + "," + beginNodeId;
		}

		return adjacency.get(key);
	}

	private void initAdjacency() {
		adjacency = new HashMap<String, GestureNode>();
		// The eight entries are the pairs that lie in a straight line with one node between them;
		// every other pair yields null and is joined directly.
		adjacency.put("1,3", findNodeById(2));
		adjacency.put("1,7", findNodeById(4));
		adjacency.put("1,9", findNodeById(5));
		adjacency.put("2,8", findNodeById(5));
		adjacency.put("3,7", findNodeById(5));
		adjacency.put("3,9", findNodeById(6));
		adjacency.put("4,6", findNodeById(5));
		adjacency.put("7,9", findNodeById(8));
	}

	public static int[] getScreenSize(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return new int[] { wm.getDefaultDisplay().getWidth(),
				wm.getDefaultDisplay().getHeight() };
	}

	final void drawPaths() {
		// Clears the bitmap and redraws every committed segment; it does not invalidate, so
		// callers do that.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		for (Pair<GestureNode, GestureNode> linePair : linePairs) {
			canvas.drawLine(linePair.first.getCenterX(),
					linePair.first.getCenterY(), linePair.second.getCenterX(),
					linePair.second.getCenterY(), paint);
		}
	}
	
	private void showErrorPath() {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		if (useThemeColor) {
			paint.setColor(Color.rgb(154, 7, 21));
		} else {
			paint.setColor(Color.TRANSPARENT);
		}
		// Only nodes that appear in a line pair turn to state 2, so a single-node path keeps its
		// pressed look.
		for (Pair<GestureNode, GestureNode> linePair : linePairs) {
			linePair.first.setState(2);
			linePair.second.setState(2);
			canvas.drawLine(linePair.first.getCenterX(),
					linePair.first.getCenterY(), linePair.second.getCenterX(),
					linePair.second.getCenterY(), paint);
		}
		invalidate();
	}
	
	public void resetAfterDelay(long time) {
		// A zero or negative delay skips the error display and leaves touch enabled, but the reset
		// is still posted.
		if(time > 0) {
			enabled = false;
			showErrorPath();
		}
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the UI thread.
		new Handler().postDelayed(new ResetTask(this), time);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The colour is restored on each event because showErrorPath may have switched it to red.
		if (enabled) {
			if (useThemeColor) {
				paint.setColor(Color.rgb(245, 142, 33));
			} else {
				paint.setColor(Color.TRANSPARENT);
			}
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchX = (int) ev.getX();
				touchY = (int) ev.getY();
				currentNode = findNodeAt(touchX, touchY);
				if (currentNode != null) {
					currentNode.setState(1);
					path.append(currentNode.getId());
				}
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				drawPaths();

				GestureNode movingNode = findNodeAt((int) ev.getX(),
						(int) ev.getY());

				// A stroke can start off the grid; the first node the finger reaches then becomes
				// the start and is recorded.
				if (currentNode != null || movingNode != null) {// 开始移动
					if (currentNode == null) {
						currentNode = movingNode;
						currentNode.setState(1);
						path.append(currentNode.getId());
					}

					// Nodes already in state 1 are skipped, so each node enters the path once.
					if (movingNode != null && !currentNode.equals(movingNode)
							&& 1 != movingNode.getState()) {// 移动到新的节点(没有经过的)

						canvas.drawLine(currentNode.getCenterX(),
								currentNode.getCenterY(),
								movingNode.getCenterX(),
								movingNode.getCenterY(), paint);
						movingNode.setState(1);

						GestureNode middleNode = findMiddleNode(currentNode,
								movingNode);

						// A skipped middle node is added only if not yet visited: moving from 1 to
						// 3 with node 2 fresh appends "23" and two segments, but with 2 already
						// used it appends just "3" and one segment.
						if (middleNode != null && 1 != middleNode.getState()) {// 经过的一个点
							Pair<GestureNode, GestureNode> pair1 = new Pair<GestureNode, GestureNode>(
									currentNode, middleNode);

							linePairs.add(pair1);
							
							path.append(middleNode.getId());
							

							Pair<GestureNode, GestureNode> pair2 = new Pair<GestureNode, GestureNode>(
									middleNode, movingNode);

							linePairs.add(pair2);
							
							path.append(movingNode.getId());

							middleNode.setState(1);

							currentNode = movingNode;

						} else { // 直接相连的点
							Pair<GestureNode, GestureNode> pair = new Pair<GestureNode, GestureNode>(
									currentNode, movingNode);
							linePairs.add(pair);
							
							path.append(movingNode.getId());

							currentNode = movingNode;
						}

						invalidate();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// The path is not cleared here; a reset must run before the next attempt, or new
				// ids are appended to the old ones.
				if(verifying) {
					if(answer.equals(path.toString())) {
						listener.onVerifySuccess();
					}else {
						listener.onVerifyFailed();
					}
				}else {
					listener.onPatternComplete(path.toString());
				}
				break;
			}
		}
		return true;
	}
}
