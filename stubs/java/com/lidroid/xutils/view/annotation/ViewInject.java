// Stand-in for xUtils' @ViewInject: marks an Activity field that ViewUtils.inject fills with
// findViewById(value()). Written from the app's uses; runtime retention so reflection sees it.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	/** The view id (R.id.x or a literal id). */
	int value();
}
