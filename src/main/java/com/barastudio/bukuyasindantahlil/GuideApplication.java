/*
 * An Application subclass that adds no behaviour of its own.
 */
package com.barastudio.bukuyasindantahlil;

import android.app.Application;

public class GuideApplication extends Application {
}
