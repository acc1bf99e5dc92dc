/*
 * Models one axis of a widget during a dependency-based layout pass. Each node owns start and end
 * ResolutionAnchors and a ResolutionDimension, which are linked through targets and dependents
 * lists. linkTarget and connectWithDimension add those edges, and getTargetAnchor maps a
 * ConstraintAnchor's target to the matching anchor on the target widget's horizontal or vertical
 * node. Once both target anchors hold values, resolveMatchConstraint fixes a match-constraint size
 * and places the start and end anchors by bias. Subclasses supply the per-axis resolution and
 * dependency steps.
 */
package constraintlayout;

import constraints.ConstraintAnchor;
import constraints.ConstraintWidget;

import types.AnchorType;

public abstract class ConstraintWidgetNode implements Resolvable {
    /**
     * resolveMatchConstraint sizes a node only when this equals 3.
     */
    public int dimensionBehaviour;
    public int groupIndex = 0;
    public int groupSize = 1;
    public boolean resolved = false;
    /**
     * Chooses the sizing rule in resolveMatchConstraint: 0 fills the space, 1 uses the preferred
     * size, 2 uses a percent of the parent, and 3 uses the ratio.
     */
    public int matchConstraintMode;
    public WidgetRun widgetRun;
    public final ResolutionAnchor startAnchor = new ResolutionAnchor(this);
    public final ResolutionAnchor endAnchor = new ResolutionAnchor(this);
    public final ResolutionDimension resolvedDimension = new ResolutionDimension(this);
    public ConstraintWidget constraintWidget;

    public ConstraintWidgetNode(ConstraintWidget constraintWidget) {
        this.constraintWidget = constraintWidget;
    }

    public abstract void applyVerticalResolution();

    public abstract void applyHorizontalResolution();

    public abstract void updateDependencies();

    public abstract boolean canResolve();

    /**
     * Adds a two-way edge: node lists target among what it depends on, and target lists node as a
     * dependent. The offset is overwritten, so with several targets only the last offset remains.
     */
    public static void linkTarget(ResolutionAnchor node, ResolutionAnchor target, int offset) {
        node.targets.add(target);
        node.offset = offset;
        target.dependents.add(node);
    }

    /**
     * Target ordinals 1–4 pick the start or end anchor of the target widget's horizontal or
     * vertical node, and 5 picks the vertical node's baselineAnchor. No target or any other
     * ordinal gives null.
     */
    public static ResolutionAnchor getTargetAnchor(ConstraintAnchor anchor) {
        ConstraintAnchor target = anchor.target;
        if (target != null) {
            ConstraintWidget widget = target.owner;
            switch (AnchorType.ordinal(target.type)) {
                case 1:
                    return widget.horizontalNode.startAnchor;
                case 2:
                    return widget.verticalNode.startAnchor;
                case 3:
                    return widget.horizontalNode.endAnchor;
                case 4:
                    return widget.verticalNode.endAnchor;
                case 5:
                    return widget.verticalNode.baselineAnchor;
            }
        }
        return null;
    }

    /**
     * Here side alone picks the axis (0 horizontal, otherwise vertical). Ordinals 1 and 2 give its
     * start anchor, 3 and 4 its end anchor, and anything else, baseline included, gives null.
     */
    public static ResolutionAnchor getTargetAnchorForSide(ConstraintAnchor anchor, int side) {
        ConstraintAnchor target = anchor.target;
        if (target != null) {
            ConstraintWidget widget = target.owner;
            ConstraintWidgetNode node = side == 0 ? widget.horizontalNode : widget.verticalNode;
            switch (AnchorType.ordinal(target.type)) {
                case 1:
                case 2:
                    return node.startAnchor;
                case 3:
                case 4:
                    return node.endAnchor;
            }
        }
        return null;
    }

    /**
     * toAnchor gets two targets, targetAnchor and this node's own resolvedDimension. The offset is
     * kept as dimensionMultiplier and the given dimension as dimensionSource, and toAnchor is
     * registered as a dependent of targetAnchor and of that dimension.
     */
    public final void connectWithDimension(ResolutionAnchor toAnchor,
            ResolutionAnchor targetAnchor, int offset, ResolutionDimension dimension) {
        toAnchor.targets.add(targetAnchor);
        toAnchor.targets.add(resolvedDimension);
        toAnchor.dimensionMultiplier = offset;
        toAnchor.dimensionSource = dimension;
        targetAnchor.dependents.add(toAnchor);
        dimension.dependents.add(toAnchor);
    }

    // Applies the widget's min/max size limits for the given orientation.
    public final int getBoundedSize(int value, int orientation) {
        // Orientation 0 uses the width limits and any other value the height limits. The minimum
        // is applied first, and a maximum of 0 or less means no upper bound. For example, min 10,
        // max 0 and value 5 gives 10, while min 60, max 50 and value 40 gives 50, so the maximum
        // wins over the minimum.
        if (orientation == 0) {
            int max = constraintWidget.maxWidth;
            int min = constraintWidget.minWidth;
            int max2 = Math.max(min, value);
            if (max > 0) {
                max2 = Math.min(max, max2);
            }
            if (max2 != value) {
                return max2;
            }
        } else {
            int max3 = constraintWidget.maxHeight;
            int min2 = constraintWidget.minHeight;
            int max4 = Math.max(min2, value);
            if (max3 > 0) {
                max4 = Math.min(max3, max4);
            }
            if (max4 != value) {
                return max4;
            }
        }
        return value;
    }

    /**
     * Returns 0 while unresolved, which looks the same as a resolved size of 0.
     */
    public long getResolvedSize() {
        if (this.resolvedDimension.resolved) {
            return (long) this.resolvedDimension.value;
        }
        return 0;
    }

    /**
     * Both anchors need targets that getTargetAnchor can map, since its null result is
     * dereferenced. Nothing happens until both targets are resolved.
     */
    public final void resolveMatchConstraint(ConstraintAnchor startAnchor2,
            ConstraintAnchor endAnchor2, int orientation) {
        ResolutionAnchor startTarget = getTargetAnchor(startAnchor2);
        ResolutionAnchor endTarget = getTargetAnchor(endAnchor2);
        if (startTarget.resolved && endTarget.resolved) {
            // With targets at 0 and 200 and both margins 8, the positions are 8 and 192, so
            // availableSize is 184.
            int startPosition = startTarget.value + startAnchor2.getMargin();
            int endPosition = endTarget.value - endAnchor2.getMargin();
            int availableSize = endPosition - startPosition;
            if (!this.resolvedDimension.resolved && this.dimensionBehaviour == 3) {
                switch (this.matchConstraintMode) {
                    case 0:
                        // Mode 0 takes all of the available space, clamped to min/max.
                        this.resolvedDimension.resolve(getBoundedSize(availableSize, orientation));
                        break;
                    case 1:
                        // Mode 1 uses the clamped preferred size but never more than the space, so
                        // a preferred 300 in 184 gives 184.
                        this.resolvedDimension.resolve(Math.min(getBoundedSize(this.resolvedDimension.preferredSize, orientation), availableSize));
                        break;
                    case 2:
                        ConstraintWidget parent = this.constraintWidget.parent;
                        if (parent != null) {
                            ResolutionDimension parentDimension = (orientation == 0 ? parent.horizontalNode : parent.verticalNode).resolvedDimension;
                            if (parentDimension.resolved) {
                                // The parent's resolved size on this axis times the percent,
                                // rounded by adding 0.5: parent 400 at 0.25 gives 100. Without a
                                // parent or a resolved parent size, nothing is resolved here.
                                this.resolvedDimension.resolve(getBoundedSize((int) ((((float) parentDimension.value) * (orientation == 0 ? this.constraintWidget.percentWidth : this.constraintWidget.percentHeight)) + 0.5f), orientation));
                                break;
                            }
                        }
                        break;
                    case 3:
                        ConstraintWidgetNode node = this.constraintWidget.horizontalNode;
                        ConstraintWidgetNode node2 = this.constraintWidget.verticalNode;
                        // Skipped when both directions are ratio-constrained.
                        if (node.dimensionBehaviour != 3 || node.matchConstraintMode != 3
                                || node2.dimensionBehaviour != 3 || node2.matchConstraintMode != 3) {
                            // Uses the opposite axis's size: width is height times ratio and
                            // height is width divided by ratio, so height 100 with ratio 1.5 gives
                            // width 150.
                            ResolutionDimension ratio = (orientation == 0 ? this.constraintWidget.verticalNode : this.constraintWidget.horizontalNode).resolvedDimension;
                            if (ratio.resolved) {
                                float ratioValue = this.constraintWidget.dimensionRatio;
                                if (orientation == 1) {
                                    this.resolvedDimension.resolve((int) ((((float) ratio.value) / ratioValue) + 0.5f));
                                } else {
                                    this.resolvedDimension.resolve((int) ((((float) ratio.value) * ratioValue) + 0.5f));
                                }
                            }
                        }
                        break;
                }
            }
            if (this.resolvedDimension.resolved) {
                int size = this.resolvedDimension.value;
                // An exact fit sits the anchors on the margin-adjusted target positions.
                if (size == availableSize) {
                    this.startAnchor.resolve(startPosition);
                    this.endAnchor.resolve(endPosition);
                    return;
                }
                float bias = orientation == 0 ? this.constraintWidget.horizontalBias : this.constraintWidget.verticalBias;
                // When both sides target the same anchor, the margins are ignored and the node is
                // centred.
                if (startTarget == endTarget) {
                    startPosition = startTarget.value;
                    endPosition = endTarget.value;
                    bias = 0.5f;
                }
                // Distribute the free space around the node according to the bias.
                this.startAnchor.resolve((int) ((endPosition - startPosition - size) * bias + (startPosition + 0.5f)));
                // With positions 8 and 192, size 100 and bias 0.3, the free 84 gives 25.2 + 8.5 =
                // 33.7, so start is 33 and end is 133. A size larger than the space makes the free
                // space negative and shifts start before startPosition.
                this.endAnchor.resolve(this.startAnchor.value + this.resolvedDimension.value);
            }
        }
    }
}
