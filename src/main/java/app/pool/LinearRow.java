/*
 * Holds one linear equation of a solver in the form variable = constant + Σ coefficient·variable.
 * Its terms live in a LinkedVariables map that points back to this row. The createRow methods fill
 * a fresh row from three variables and a margin, and pivot rearranges the equation so it is solved
 * for a chosen variable. updateFromSolver and updateFromRow substitute known values or other rows'
 * definitions, and when substitution empties a row they set solved and flag the passed
 * CompareTypeMapping as changed. The boolean on the update methods decides whether variables are
 * also told they left this row.
 */
package app.pool;

import app.holder.BadgeDialogFragment;

import java.util.ArrayList;

public class LinearRow {

    /**
     * Left-hand variable of the equation, or null while the row is not yet solved for anything;
     * pivot replaces it.
     */
    public BadgeStatusBinder variable = null;

    /**
     * Right-hand constant; pivot divides it and the update methods add substituted values into it.
     */
    public float constant = 0f;
    public final ArrayList usedVariables = new ArrayList();
    /**
     * Set by updateFromSolver or updateFromRow once no terms remain; nothing in this class clears
     * it.
     */
    public boolean solved = false;
    /**
     * Built in the constructor with this row as owner, so variables added to it register with this
     * row.
     */
    public final LinkedVariables linkedVariables;

    /**
     * Fills constant = |margin| with the first variable at -1 and the other two at +1; a negative
     * margin flips all three signs so the constant stays non-negative. Example: margin -4 gives
     * constant 4 with coefficients +1, -1, -1. A zero margin leaves the constant as it was.
     */
    public final void createRowLowerThan(BadgeStatusBinder paramSolverVariable1, BadgeStatusBinder paramSolverVariable2, BadgeStatusBinder paramSolverVariable3, int paramInt) {
        boolean bool = false;
        if (paramInt != 0) {
            if (paramInt < 0) {
                paramInt *= -1;
                bool = true;
            }
            this.constant = paramInt;
        }
        if (!bool) {
            this.linkedVariables.put(paramSolverVariable1, -1.0F);
            this.linkedVariables.put(paramSolverVariable2, 1.0F);
            this.linkedVariables.put(paramSolverVariable3, 1.0F);
        } else {
            this.linkedVariables.put(paramSolverVariable1, 1.0F);
            this.linkedVariables.put(paramSolverVariable2, -1.0F);
            this.linkedVariables.put(paramSolverVariable3, -1.0F);
        }
    }

    /**
     * Same scheme as createRowLowerThan, but the third variable takes the sign opposite to the
     * second: margin 3 gives constant 3 with -1, +1, -1, and margin -3 gives +1, -1, +1.
     */
    public final void createRowGreaterThan(BadgeStatusBinder paramSolverVariable1, BadgeStatusBinder paramSolverVariable2, BadgeStatusBinder paramSolverVariable3, int paramInt) {
        boolean bool = false;
        if (paramInt != 0) {
            if (paramInt < 0) {
                paramInt *= -1;
                bool = true;
            }
            this.constant = paramInt;
        }
        if (!bool) {
            this.linkedVariables.put(paramSolverVariable1, -1.0F);
            this.linkedVariables.put(paramSolverVariable2, 1.0F);
            this.linkedVariables.put(paramSolverVariable3, -1.0F);
        } else {
            this.linkedVariables.put(paramSolverVariable1, 1.0F);
            this.linkedVariables.put(paramSolverVariable2, -1.0F);
            this.linkedVariables.put(paramSolverVariable3, 1.0F);
        }
    }

    /**
     * Asks the goal row for two error variables with the same int argument and adds the first at
     * +1 and the second at -1.
     */
    public final void addSingleError(CompareTypeMapping paramPriorityGoalRow, int paramInt) {
        this.linkedVariables.put(paramPriorityGoalRow.createErrorVariable(paramInt), 1.0F);
        this.linkedVariables.put(paramPriorityGoalRow.createErrorVariable(paramInt), -1.0F);
    }

    /**
     * Pivot selection with no variable excluded beyond those marked in the array.
     */
    public BadgeStatusBinder pickPivot(boolean[] paramArrayOfboolean) {
        return getPivotCandidate(paramArrayOfboolean, null);
    }

    /**
     * Scans the terms in list order and returns the variable of type 3 or 4 with the most negative
     * coefficient. It skips variables whose id is marked true in the array and the one passed as
     * the second argument. It returns null when no term qualifies.
     */
    public final BadgeStatusBinder getPivotCandidate(boolean[] paramArrayOfboolean, BadgeStatusBinder paramSolverVariable) {
        int i = this.linkedVariables.size();
        BadgeStatusBinder candidate = null;
        float f1 = 0.0F;
        for (int b = 0; b < i; b++) {
            float f2 = this.linkedVariables.getValue(b);
            if (f2 < 0.0F) {
                BadgeStatusBinder badgeStatusBinder = this.linkedVariables.getVariable(b);
                // A null array skips nothing; otherwise the array is indexed by variable id and
                // must cover every id in the row.
                if ((paramArrayOfboolean == null || !paramArrayOfboolean[badgeStatusBinder.id]) && badgeStatusBinder != paramSolverVariable) {
                    int j = badgeStatusBinder.type;
                    // The running minimum starts at 0 and uses a strict comparison, so positive
                    // and zero coefficients never win and on ties the earlier term in list order
                    // wins.
                    if ((j == 3 || j == 4) && f2 < f1) {
                        f1 = f2;
                        candidate = badgeStatusBinder;
                    }
                }
            }
        }
        return candidate;
    }

    /**
     * Re-solves the row for the given variable. If the row reads 0 = 6 + y - 2·v, removing v gives
     * f = 2, so it becomes v = 3 + 0.5·y.
     */
    public final void pivot(BadgeStatusBinder paramSolverVariable) {
        if (this.variable != null) {
            // The old left-hand variable moves to the right side with coefficient -1 and loses its
            // row index.
            this.linkedVariables.put(this.variable, -1.0F);
            this.variable.index = -1;
            this.variable = null;
        }
        float f = this.linkedVariables.remove(paramSolverVariable, true) * -1.0F;
        this.variable = paramSolverVariable;
        // A removed coefficient of -1 means the row is already normalized, so the division is
        // skipped.
        if (f == 1.0F)
            return;
        this.constant /= f;
        LinkedVariables arrayRow = this.linkedVariables;
        // Walks the linked nodes directly, bounded by size, dividing each coefficient in place
        // instead of looking each one up by position.
        int k = arrayRow.head;
        int i = 0;
        while (k != -1 && i < arrayRow.size) {
            arrayRow.values[k] = arrayRow.values[k] / f;
            k = arrayRow.next[k];
            i++;
        }
    }

    public boolean isEmpty() {
        return (this.variable == null && this.constant == 0.0F && this.linkedVariables.size() == 0);
    }

    public final void updateFromSolver(CompareTypeMapping paramPriorityGoalRow, BadgeStatusBinder paramSolverVariable, boolean paramBoolean) {
        // Only non-null variables marked restricted are substituted; otherwise the row is
        // unchanged.
        if (paramSolverVariable != null && paramSolverVariable.restricted) {
            float f = this.linkedVariables.get(paramSolverVariable);
            // Example: coefficient 2 and value 5 add 10 to the constant before the term is
            // dropped.
            this.constant += paramSolverVariable.value * f;
            this.linkedVariables.remove(paramSolverVariable, paramBoolean);
            if (paramBoolean)
                paramSolverVariable.removeFromRow(this);
            // An empty row counts as solved here even if the row has no left-hand variable, unlike
            // updateFromRow.
            if (this.linkedVariables.size() == 0) {
                this.solved = true;
                paramPriorityGoalRow.changed = true;
            }
        }
    }

    /**
     * Replaces the other row's variable in this row by that row's definition. If this row has 2·x
     * and the other row reads x = 3 + y, this row loses x, gains 2·y and its constant grows by 6.
     */
    public void updateFromRow(CompareTypeMapping paramPriorityGoalRow, LinearRow paramArrayRow, boolean paramBoolean) {
        float f = this.linkedVariables.get(paramArrayRow.variable);
        this.linkedVariables.remove(paramArrayRow.variable, paramBoolean);
        LinkedVariables linkedVariables = paramArrayRow.linkedVariables;
        int i = linkedVariables.size();
        for (int b = 0; b < i; b++) {
            BadgeStatusBinder badgeStatusBinder = linkedVariables.getVariable(b);
            // add merges with existing terms and drops sums within 0.001 of zero, so substitution
            // can cancel terms.
            this.linkedVariables.add(badgeStatusBinder, linkedVariables.get(badgeStatusBinder) * f, paramBoolean);
        }
        this.constant += paramArrayRow.constant * f;
        if (paramBoolean)
            paramArrayRow.variable.removeFromRow(this);
        // Marked solved only when the row has a left-hand variable and no terms are left.
        if (this.variable != null && this.linkedVariables.size() == 0) {
            this.solved = true;
            paramPriorityGoalRow.changed = true;
        }
    }

    /**
     * Prints the equation, for example "x = 5.0 - y + 2.0 z". Unit coefficients omit the number, a
     * negative first term gets a leading "- ", and a row without a variable, constant or terms
     * prints "0 = 0.0".
     */
    @Override
    public String toString() {
        boolean bool;
        String str;
        StringBuilder stringBuilder;
        if (this.variable == null) {
            str = "0";
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.variable);
            str = stringBuilder.toString();
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(" = ");
        str = stringBuilder.toString();
        if (this.constant != 0.0F) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            stringBuilder.append(this.constant);
            str = stringBuilder.toString();
            bool = true;
        } else {
            bool = false;
        }
        int i = this.linkedVariables.size();
        for (int b = 0; b < i; b++) {
            BadgeStatusBinder badgeStatusBinder = this.linkedVariables.getVariable(b);
            if (badgeStatusBinder != null) {
                float f = this.linkedVariables.getValue(b);
                if (f != 0.0F) {
                    String str1 = badgeStatusBinder.toString();
                    if (!bool) {
                        StringBuilder stringBuilder1;
                        if (f < 0.0F) {
                            stringBuilder1 = new StringBuilder();
                            stringBuilder1.append(str);
                            stringBuilder1.append("- ");
                            str = stringBuilder1.toString();
                            f *= -1.0F;
                        }
                    } else if (f > 0.0F) {
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(str);
                        stringBuilder2.append(" + ");
                        str = stringBuilder2.toString();
                    } else {
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(str);
                        stringBuilder2.append(" - ");
                        str = stringBuilder2.toString();
                        f *= -1.0F;
                    }
                    if (f == 1.0F) {
                        StringBuilder stringBuilder1 = new StringBuilder();
                        stringBuilder1.append(str);
                        stringBuilder1.append(str1);
                        String str2 = stringBuilder1.toString();
                        str = str2;
                    } else {
                        StringBuilder stringBuilder1 = new StringBuilder();
                        stringBuilder1.append(str);
                        stringBuilder1.append(f);
                        stringBuilder1.append(" ");
                        stringBuilder1.append(str1);
                        String str2 = stringBuilder1.toString();
                        str = str2;
                    }
                    bool = true;
                }
            }
        }
        String str3 = str;
        if (!bool) {
            StringBuilder stringBuilder1 = new StringBuilder();
            stringBuilder1.append(str);
            stringBuilder1.append("0.0");
            str3 = stringBuilder1.toString();
        }
        return str3;
    }

    /**
     * The cache is passed through so the coefficient map can turn stored ids back into variables.
     */
    public LinearRow(BadgeDialogFragment paramCache) {
        this.linkedVariables = new LinkedVariables(this, paramCache);
    }
}
