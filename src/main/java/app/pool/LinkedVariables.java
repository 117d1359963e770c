/*
 * Stores a row's sparse coefficients as a singly linked list threaded through three parallel
 * arrays: keys holds variable ids, values the coefficients, and next the index of the following
 * node. head is the first node and -1 ends the list. New nodes are linked in ascending id order,
 * but their array slots are chosen separately: a freed slot gets key -1, and tail marks the next
 * never-used slot until the arrays have been filled once (full), after which it remembers the last
 * freed slot. Each insert or removal updates the variable's usageCount and its link to the owning
 * row, and ids are turned back into variables through the cache's variables array.
 */
package app.pool;

import app.holder.BadgeDialogFragment;

import java.util.Arrays;

public final class LinkedVariables {
    /**
     * Count of live nodes; every walk stops after this many steps as well as at -1.
     */
    public int size = 0;

    /**
     * Before full, the highest slot handed out so far; after full, the slot freed most recently.
     */
    public int tail = -1;

    /**
     * True once the slots have been used up to the end of the arrays; growing resets it.
     */
    public boolean full = false;

    /**
     * Current array length target; doubled when no free slot is found.
     */
    public int capacity = 8;

    public float[] values = new float[8];

    public int[] keys = new int[8];

    public int[] next = new int[8];

    public int head = -1;

    public final LinearRow row;

    public final BadgeDialogFragment cache;

    /**
     * Unlinks the node for the variable and returns its coefficient, or 0 if it has none. j trails
     * k as the predecessor so a middle node can be bypassed.
     */
    public final float remove(BadgeStatusBinder paramSolverVariable, boolean paramBoolean) {
        int k = this.head;
        if (k != -1) {
            int n = 0;
            int j = -1;
            while (k != -1 && n < this.size) {
                if (this.keys[k] == paramSolverVariable.id) {
                    if (k == this.head) {
                        this.head = this.next[k];
                    } else {
                        int[] arrayOfInt = this.next;
                        arrayOfInt[j] = arrayOfInt[k];
                    }
                    if (paramBoolean)
                        paramSolverVariable.removeFromRow(this.row);
                    paramSolverVariable.usageCount--;
                    this.size--;
                    this.keys[k] = -1;
                    // After the first fill, the freed slot becomes the first candidate for the
                    // next insert.
                    if (this.full)
                        this.tail = k;
                    return this.values[k];
                }
                j = k;
                k = this.next[k];
                n++;
            }
        }
        return 0.0F;
    }

    /**
     * Positional lookup in list order, which is ascending id, so it walks up to paramInt nodes; an
     * index at or past size yields null.
     */
    public final BadgeStatusBinder getVariable(int paramInt) {
        int k = this.head;
        int j = 0;
        while (k != -1 && j < this.size) {
            if (j == paramInt)
                return ((BadgeStatusBinder[]) this.cache.variables)[this.keys[k]];
            k = this.next[k];
            j++;
        }
        return null;
    }

    /**
     * Positional twin of getVariable; an out-of-range index yields 0.
     */
    public final float getValue(int paramInt) {
        int k = this.head;
        int j = 0;
        while (k != -1 && j < this.size) {
            if (j == paramInt)
                return this.values[k];
            k = this.next[k];
            j++;
        }
        return 0.0F;
    }

    /**
     * Detaches the owning row from every variable still listed, then resets the list while keeping
     * the grown arrays.
     */
    public final void clear() {
        int k = this.head;
        int j = 0;
        while (k != -1 && j < this.size) {
            BadgeStatusBinder badgeStatusBinder = ((BadgeStatusBinder[]) this.cache.variables)[this.keys[k]];
            if (badgeStatusBinder != null)
                badgeStatusBinder.removeFromRow(this.row);
            k = this.next[k];
            j++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    /**
     * Adds a delta to a variable's coefficient, ignoring deltas within 0.001 of zero. A missing
     * variable gets a new node; an existing one whose sum also falls within that band is removed.
     */
    public final void add(BadgeStatusBinder paramSolverVariable, float paramFloat, boolean paramBoolean) {
        if (paramFloat > -0.001F && paramFloat < 0.001F)
            return;
        int k = this.head;
        int j = 0;
        int m = -1;
        // Empty list: slot 0 becomes the head directly, without the slot search below.
        if (k == -1) {
            this.head = 0;
            this.values[0] = paramFloat;
            this.keys[0] = paramSolverVariable.id;
            this.next[0] = -1;
            paramSolverVariable.usageCount++;
            paramSolverVariable.addToRow(this.row);
            this.size++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.keys.length) {
                    this.full = true;
                    this.tail = this.keys.length - 1;
                }
            }
            return;
        }
        while (k != -1 && j < this.size) {
            int keysK = this.keys[k], idVar = paramSolverVariable.id;
            if (keysK == idVar) {
                // Example: 0.5 plus -0.5005 gives -0.0005, which is snapped to 0, so the node is
                // unlinked.
                float f3 = this.values[k] + paramFloat;
                if (f3 > -0.001F && f3 < 0.001F)
                    f3 = 0.0F;
                this.values[k] = f3;
                if (f3 == 0.0F) {
                    if (k == this.head) {
                        this.head = this.next[k];
                    } else {
                        int[] arrayOfInt = this.next;
                        arrayOfInt[m] = arrayOfInt[k];
                    }
                    if (paramBoolean)
                        paramSolverVariable.removeFromRow(this.row);
                    if (this.full)
                        this.tail = k;
                    paramSolverVariable.usageCount--;
                    this.size--;
                    this.keys[k] = -1;
                }
                return;
            }
            // m ends as the last node with a smaller id, which is where the new node is linked to
            // keep ids ascending.
            if (keysK < idVar)
                m = k;
            k = this.next[k];
            j++;
        }
        // 빈 슬롯 찾기: 한 바퀴 채운 뒤에는 마지막 해제 위치를 먼저 본다
        int i = this.tail + 1;
        // A full array only reuses tail if that slot is really free; otherwise i is pushed past
        // the end to force the scan below.
        if (this.full) {
            i = this.tail;
            if (this.keys[i] != -1)
                i = this.keys.length;
        }
        // Linear scan for the first key of -1, tried only when fewer nodes are live than slots
        // exist.
        if (i >= this.keys.length && this.size < this.keys.length) {
            for (j = 0; j < this.keys.length; j++) {
                if (this.keys[j] == -1) {
                    i = j;
                    break;
                }
            }
        }
        // No free slot: the arrays double. With 8 slots all live, the new node lands in slot 8,
        // capacity becomes 16 and tail ends at 8.
        if (i >= this.keys.length) {
            i = this.keys.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = i - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.keys = Arrays.copyOf(this.keys, this.capacity);
            this.next = Arrays.copyOf(this.next, this.capacity);
        }
        this.keys[i] = paramSolverVariable.id;
        this.values[i] = paramFloat;
        // Linking after m or in front of head keeps the list in ascending id order whatever slot
        // was used.
        if (m != -1) {
            this.next[i] = this.next[m];
            this.next[m] = i;
        } else {
            this.next[i] = this.head;
            this.head = i;
        }
        paramSolverVariable.usageCount++;
        paramSolverVariable.addToRow(this.row);
        this.size++;
        // tail only advances while slots are still being used for the first time.
        if (!this.full)
            this.tail++;
        if (this.tail >= this.keys.length) {
            this.full = true;
            this.tail = this.keys.length - 1;
        }
    }

    /**
     * Lists nodes in order as " -> coefficient : variable", for example " -> 0.5 : x -> -1.0 : y";
     * an empty list gives an empty string.
     */
    @Override
    public final String toString() {
        String str2 = "";
        int k = this.head;
        int j = 0;
        while (k != -1 && j < this.size) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str2);
            stringBuilder.append(" -> ");
            str2 = stringBuilder.toString();
            stringBuilder = new StringBuilder();
            stringBuilder.append(str2);
            stringBuilder.append(this.values[k]);
            stringBuilder.append(" : ");
            str2 = stringBuilder.toString();
            stringBuilder = new StringBuilder();
            stringBuilder.append(str2);
            stringBuilder.append(((BadgeStatusBinder[]) this.cache.variables)[this.keys[k]]);
            str2 = stringBuilder.toString();
            k = this.next[k];
            j++;
        }
        return str2;
    }

    /**
     * Coefficient for the variable, or 0 when it has no node, so absent and zero look the same to
     * callers.
     */
    public final float get(BadgeStatusBinder paramSolverVariable) {
        int k = this.head;
        int j = 0;
        while (k != -1 && j < this.size) {
            if (this.keys[k] == paramSolverVariable.id)
                return this.values[k];
            k = this.next[k];
            j++;
        }
        return 0.0F;
    }

    public LinkedVariables(LinearRow paramArrayRow, BadgeDialogFragment paramCache) {
        this.row = paramArrayRow;
        this.cache = paramCache;
    }

    public final int size() {
        return this.size;
    }

    /**
     * Sets a coefficient outright instead of adding to it. Zero removes the node and also unlinks
     * the variable from the row.
     */
    public final void put(BadgeStatusBinder paramSolverVariable, float paramFloat) {
        if (paramFloat == 0.0F) {
            remove(paramSolverVariable, true);
            return;
        }
        int i = this.head;
        LinearRow linearRow1 = this.row;
        if (i == -1) {
            this.head = 0;
            this.values[0] = paramFloat;
            this.keys[0] = paramSolverVariable.id;
            this.next[0] = -1;
            paramSolverVariable.usageCount++;
            paramSolverVariable.addToRow(linearRow1);
            this.size++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.keys.length) {
                    this.full = true;
                    this.tail = this.keys.length - 1;
                }
            }
        } else {
            int k = i;
            int m = -1;
            int j = 0;
            while (k != -1 && j < this.size) {
                int key = this.keys[k], id = paramSolverVariable.id;
                if (key == id) {
                    // Overwriting an existing node leaves usageCount and row membership as they
                    // are.
                    this.values[k] = paramFloat;
                    return;
                }
                if (key < id)
                    m = k;
                k = this.next[k];
                j++;
            }
            // 빈 슬롯 찾기: 한 바퀴 채운 뒤에는 마지막 해제 위치를 먼저 본다
            i = this.tail + 1;
            if (this.full) {
                i = this.tail;
                if (this.keys[i] != -1)
                    i = this.keys.length;
            }
            if (i >= this.keys.length && this.size < this.keys.length) {
                for (k = 0; k < this.keys.length; k++) {
                    if (this.keys[k] == -1) {
                        i = k;
                        break;
                    }
                }
            }
            if (i >= this.keys.length) {
                i = this.keys.length;
                this.capacity *= 2;
                this.full = false;
                this.tail = i - 1;
                this.values = Arrays.copyOf(this.values, this.capacity);
                this.keys = Arrays.copyOf(this.keys, this.capacity);
                this.next = Arrays.copyOf(this.next, this.capacity);
            }
            this.keys[i] = paramSolverVariable.id;
            this.values[i] = paramFloat;
            if (m != -1) {
                this.next[i] = this.next[m];
                this.next[m] = i;
            } else {
                this.next[i] = this.head;
                this.head = i;
            }
            paramSolverVariable.usageCount++;
            paramSolverVariable.addToRow(linearRow1);
            this.size++;
            if (!this.full)
                this.tail++;
            // Marks full as soon as live nodes fill every slot, so the next insert checks tail
            // first.
            if (this.size >= this.keys.length)
                this.full = true;
            if (this.tail >= this.keys.length) {
                this.full = true;
                this.tail = this.keys.length - 1;
            }
        }
    }
}
