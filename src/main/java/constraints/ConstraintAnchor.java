/*
 * Represents one attachment point on a widget that can be linked to a point on another widget with
 * a margin. Connecting stores the target and adds this anchor to the target's dependents set, so
 * each link is recorded in both directions; reset removes that back-link and clears the anchor's
 * state. Unless a connection is forced, isConnectionAllowed decides which pairings of types may
 * link. addToSolver walks the dependents to gather their owners into a group. A margin can be
 * resolved before solving, and createSolverVariable gives each anchor one solver variable that is
 * reused.
 */
package constraints;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import constraintlayout.DependencyGroup;
import constraintlayout.DependencyGrouping;

import solver.AnchorType;
import solver.Variable;

import util.ViewUtils;

public final class ConstraintAnchor {
    /**
     * Anchors whose target is this one. The set is created on the first incoming connect and set
     * back to null when its last member disconnects, so null means there are no dependents.
     */
    public HashSet dependents = null;
    public int margin = 0;
    /**
     * Integer.MIN_VALUE means no gone margin is set, so getMargin uses margin instead.
     */
    public int goneMargin = Integer.MIN_VALUE;
    public final ConstraintWidget owner;
    /**
     * Guards resolvedMargin: getResolvedMargin returns 0 until setResolvedMargin sets this flag.
     */
    public boolean resolved;
    public int resolvedMargin;
    public Variable solverVariable;
    public ConstraintAnchor target;
    public final int type;

    public ConstraintAnchor(ConstraintWidget constraintWidget, int i) {
        this.owner = constraintWidget;
        this.type = i;
    }

    /**
     * Plain connection: it sets no gone margin, and the type rules of isConnectionAllowed apply.
     */
    public final void connect(ConstraintAnchor constraintAnchor, int margin) {
        connectForced(constraintAnchor, margin, Integer.MIN_VALUE, false);
    }

    /**
     * Returns true when the link is made, or when a null target cleared the anchor. Returns false
     * when the type rules refuse the link, and then no field changes. Passing forced as true skips
     * the type check.
     */
    public final boolean connectForced(ConstraintAnchor constraintAnchor, int margin,
                                       int goneMargin, boolean forced) {
        // A null target means disconnect, and that counts as success.
        if (constraintAnchor == null) {
            reset();
            return true;
        }
        if (forced || isConnectionAllowed(constraintAnchor)) {
            this.target = constraintAnchor;
            if (constraintAnchor.dependents == null) {
                constraintAnchor.dependents = new HashSet();
            }
            HashSet hashSet = this.target.dependents;
            if (hashSet != null) {
                hashSet.add(this);
            }
            this.margin = margin;
            this.goneMargin = goneMargin;
            return true;
        }
        return false;
    }

    /**
     * Passes the owner widget of every dependent anchor to DependencyGrouping.collectDependents
     * with the same index, list and group. It does nothing when there are no dependents.
     */
    public final void addToSolver(int i, ArrayList arrayList, DependencyGroup group) {
        HashSet hashSet = this.dependents;
        if (hashSet != null) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                DependencyGrouping.collectDependents(((ConstraintAnchor) it.next()).owner, i, arrayList, group);
            }
        }
    }

    public final int getResolvedMargin() {
        return !this.resolved ? 0 : this.resolvedMargin;
    }

    /**
     * Example: margin 16 and goneMargin 4 give 4 when the target's owner has g0 equal to 8, and 16
     * when it does not. If this anchor's own owner has g0 equal to 8, the result is 0 whatever the
     * margins are.
     */
    public final int getMargin() {
        // 8 marks a widget that is gone
        if (this.owner.g0 == 8) {
            return 0;
        }
        int i = this.goneMargin;
        if (i != Integer.MIN_VALUE) {
            ConstraintAnchor constraintAnchor = this.target;
            if (constraintAnchor != null && constraintAnchor.owner.g0 == 8) {
                return i;
            }
        }
        return this.margin;
    }

    /**
     * Ordinals 1 to 4 each map to one of four anchor fields on the owner. Ordinals 0 and 5 to 8
     * give null, and any other ordinal raises an AssertionError naming the type.
     */
    public final ConstraintAnchor getAnchor() {
        int type = this.type;
        int d = AnchorType.ordinal(type);
        ConstraintWidget constraintWidget = this.owner;
        switch (d) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return constraintWidget.K;
            case 2:
                return constraintWidget.L;
            case 3:
                return constraintWidget.I;
            case 4:
                return constraintWidget.J;
            default:
                throw new AssertionError(ViewUtils.typeName(type));
        }
    }

    /**
     * True as soon as any dependent's anchor, as returned by getAnchor, is connected. False for a
     * null or empty dependents set.
     */
    public final boolean hasDependents() {
        HashSet hashSet = this.dependents;
        if (hashSet == null) {
            return false;
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            if (((ConstraintAnchor) it.next()).getAnchor().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * When both types are equal, the link is allowed, except that type 6 needs the E flag set on
     * both owners. Otherwise the ordinal of this anchor's type picks the rule. Ordinals 1 and 3
     * accept types 2 or 4, plus 8 when the other owner is a GuidelineWidget. Ordinals 2 and 4
     * accept 3 or 5, plus 9 for a GuidelineWidget. Ordinal 5 accepts anything but 2 and 4, and
     * ordinal 6 anything but 6, 8 and 9. Example: ordinal 1 against type 2 gives true.
     */
    public final boolean isConnectionAllowed(ConstraintAnchor constraintAnchor) {
        boolean allowed = false;
        boolean sameTypeAllowed = true;
        if (constraintAnchor == null) {
            return false;
        }
        ConstraintWidget constraintWidget = constraintAnchor.owner;
        int otherType = constraintAnchor.type;
        int ownType = this.type;
        if (otherType == ownType) {
            if (ownType == 6 && (!constraintWidget.E || !this.owner.E)) {
                sameTypeAllowed = false;
            }
            return sameTypeAllowed;
        }
        switch (AnchorType.ordinal(ownType)) {
            case 0:
            case 7:
            case 8:
                return false;
            case 1:
            case 3:
                boolean isPairedType = otherType == 2 || otherType == 4;
                if (constraintWidget instanceof GuidelineWidget) {
                    if (isPairedType || otherType == 8) {
                        allowed = true;
                    }
                    isPairedType = allowed;
                }
                return isPairedType;
            case 2:
            case 4:
                boolean isOtherPairedType = otherType == 3 || otherType == 5;
                if (constraintWidget instanceof GuidelineWidget) {
                    if (isOtherPairedType || otherType == 9) {
                        allowed = true;
                    }
                    isOtherPairedType = allowed;
                }
                return isOtherPairedType;
            case 5:
                return (otherType == 2 || otherType == 4) ? false : true;
            case 6:
                return (otherType == 6 || otherType == 8 || otherType == 9) ? false : true;
            default:
                throw new AssertionError(ViewUtils.typeName(ownType));
        }
    }

    /**
     * Leaves the target's dependents, and drops that set once it is empty. Then clears target,
     * margins and resolved state. Only this anchor's own dependents reference is cleared; the
     * anchors listed in it keep their target field.
     */
    public final void reset() {
        ConstraintAnchor constraintAnchor = this.target;
        if (constraintAnchor != null) {
            HashSet hashSet = constraintAnchor.dependents;
            if (hashSet != null) {
                hashSet.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.resolved = false;
        this.resolvedMargin = 0;
    }

    /**
     * Resets the existing variable instead of allocating a new one, so an anchor keeps the same
     * Variable object across solves.
     */
    public final void createSolverVariable() {
        Variable variable = this.solverVariable;
        if (variable == null) {
            this.solverVariable = new Variable(1);
        } else {
            variable.reset();
        }
    }

    /**
     * From now on getResolvedMargin returns this value instead of 0.
     */
    public final void setResolvedMargin(int i) {
        this.resolvedMargin = i;
        this.resolved = true;
    }

    @Override
    public final String toString() {
        // Formats as the owner's h0, a colon, then the type name from ViewUtils.typeName.
        return this.owner.h0 + ":" + ViewUtils.typeName(this.type);
    }
}
