/*
 * Callback contract with a result path, which gets a trigger and a raw list, and an error path;
 * DEFAULT is a shared constant.
 */
package app.model;

import binding.Container2;
import binding.DataBindingTrigger;

import java.util.ArrayList;

public interface Listener {
    ImageFragment DEFAULT = new ImageFragment();

    void onResult(DataBindingTrigger arg0, ArrayList arg1);

    void onError(Container2 arg0);
}
