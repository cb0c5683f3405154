// Stand-in for xUtils' ViewUtils: inject(Activity) sets every field annotated @ViewInject(id) to
// activity.findViewById(id), by reflection. Called after setContentView.
package com.lidroid.xutils;

import android.app.Activity;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

	public static void inject(Activity activity) {
		// The activity's own classes only; the framework's classes hold no @ViewInject fields.
		for (Class<?> c = activity.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(activity, activity.findViewById(inject.value()));
				} catch (IllegalAccessException | IllegalArgumentException e) {
					// A view whose type does not match the field: name the field to find the layout slip.
					throw new RuntimeException("@ViewInject " + c.getName() + "." + field.getName() + ": " + e.getMessage(), e);
				}
			}
		}
	}
}
