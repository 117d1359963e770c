/*
 * Per-child layout parameters for a coordinator layout: besides size and margins they hold
 * gravity, an anchor, a keyline, inset and dodge edges, and the child's LayoutBehavior. The
 * attribute constructor reads these values from XML and can create the behavior by reflection from
 * a class name, while setBehavior replaces it at runtime. Both paths finish by calling
 * attachLayoutParams on the new behavior. The remaining constructors carry over only what the
 * superclass copies.
 */
package app.ui.coordinator;

import strings.Concatenator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class LayoutParams extends ViewGroup.MarginLayoutParams {
    public int anchorGravity;
    public int anchorId;
    public View anchorView;
    public LayoutBehavior behavior;
    /**
     * True once a behavior has been chosen, either through setBehavior or through an XML behavior
     * attribute, even when the chosen behavior is null.
     */
    public boolean behaviorSet;
    public int dodgeInsetEdge;
    public int dodgeLeft;
    public View dodgeView;
    public int gravity;
    public final Rect insetRect;
    public int insetEdge;
    public int keyline;
    public boolean dependsOnTop;
    public boolean dependsOnLeft;
    public boolean dependsOnRight;
    public int dodgeTop;

    public LayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdge = 0;
        this.insetRect = new Rect();
    }

    /**
     * Edge 0 reports dependsOnLeft and edge 1 reports dependsOnRight; any other value returns
     * false no matter what the other flags hold.
     */
    public boolean hasDependencyEdge(int edge) {
        if (edge == 0) {
            return this.dependsOnLeft;
        }
        if (edge != 1) {
            return false;
        }
        return this.dependsOnRight;
    }

    public void setBehavior(LayoutBehavior layoutBehavior) {
        LayoutBehavior previous = this.behavior;
        // Setting the same instance again is a no-op, so reset and attach are not repeated.
        // Otherwise the old behavior is reset before the new one is stored and attached.
        if (previous != layoutBehavior) {
            if (previous != null) {
                previous.reset();
            }
            this.behavior = layoutBehavior;
            this.behaviorSet = true;
            if (layoutBehavior != null) {
                layoutBehavior.attachLayoutParams(this);
            }
        }
    }

    public LayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdge = 0;
        this.insetRect = new Rect();
        // Attribute indices follow CoordinatorLayout_Layout. The array is recycled only after
        // every read, including the behavior name.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout);
        this.gravity = obtainStyledAttributes.getInteger(0, 0);
        this.anchorId = obtainStyledAttributes.getResourceId(1, -1);
        this.anchorGravity = obtainStyledAttributes.getInteger(2, 0);
        this.keyline = obtainStyledAttributes.getInteger(6, -1);
        this.insetEdge = obtainStyledAttributes.getInt(5, 0);
        this.dodgeInsetEdge = obtainStyledAttributes.getInt(4, 0);

        boolean hasBehavior = obtainStyledAttributes.hasValue(3);
        // Mirrors whether the attribute is present, so an empty name still counts as set while
        // behavior stays null.
        this.behaviorSet = hasBehavior;
        if (hasBehavior) {
            String string = obtainStyledAttributes.getString(3);
            Object newInstance;
            if (TextUtils.isEmpty(string)) {
                newInstance = null;
            } else {
                // Relative names resolve against the app package, bare names against the widget package.
                char c = '.';
                // With package com.example, ".Foo" becomes "com.example.Foo"; "a.b.Foo" contains a
                // dot and is kept as is; a bare "Foo" gets the widget package prefix unless that
                // prefix is empty.
                String str = string.startsWith(".") ? context.getPackageName() + string : (string.indexOf(c) >= 0 || TextUtils.isEmpty(CoordinatorLayout.WIDGET_PACKAGE_NAME)) ? string : CoordinatorLayout.WIDGET_PACKAGE_NAME + '.' + string;
                try {
                    // Constructors are cached per thread and keyed by the resolved class name, so
                    // each name goes through reflection once per thread; the map is created on
                    // first use.
                    ThreadLocal<Map<String, Constructor<LayoutBehavior>>> constructors = CoordinatorLayout.sConstructors;
                    Map<String, Constructor<LayoutBehavior>> map = constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor<LayoutBehavior> constructor = map.get(str);

                    if (constructor == null) {
                        // The class is loaded without being initialized and must have a public
                        // constructor matching CONSTRUCTOR_PARAMS, which is then called with the
                        // context and the attribute set.
                        constructor = (Constructor<LayoutBehavior>) Class.forName(str, false, context.getClassLoader()).getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(str, constructor);
                    }
                    newInstance = constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any failure in lookup, casting or construction, such as a missing class or
                    // constructor, is rethrown unchecked with the resolved name attached.
                    throw new RuntimeException(Concatenator.concat("Could not inflate Behavior subclass ", str), e);
                }
            }
            this.behavior = (LayoutBehavior) newInstance;
        }
        obtainStyledAttributes.recycle();
        // Attach runs after the array is recycled, and only when a behavior was actually created.
        LayoutBehavior layoutBehavior = this.behavior;
        if (layoutBehavior != null) {
            layoutBehavior.attachLayoutParams(this);
        }
    }

    public LayoutParams(LayoutParams layoutParams) {
        // Resolves to the MarginLayoutParams constructor, so margins are copied along with size;
        // the coordinator fields take the same defaults as a new instance.
        super(layoutParams);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdge = 0;
        this.insetRect = new Rect();
    }

    public LayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdge = 0;
        this.insetRect = new Rect();
    }

    public LayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdge = 0;
        this.insetRect = new Rect();
    }
}
