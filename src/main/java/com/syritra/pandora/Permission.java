/*
 * Holds one runtime permission result, or a merge of several. The list constructor folds the
 * entries with RxJava and blocks until each fold finishes. Names are joined with ", ". Granted is
 * true only when every entry is granted, and shouldShowRationale is true when any entry asks for
 * it.
 */
package com.syritra.pandora;

import io.reactivex.Observable;

import java.util.List;

public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;

    public Permission(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    /**
     * An empty list gives name "", granted true and shouldShowRationale false, because all() over
     * no items succeeds and any() over no items fails.
     */
    public Permission(List<Permission> permissions) {
        name = joinNames(permissions);
        granted = isAllGranted(permissions);
        shouldShowRationale = anyShouldShowRationale(permissions);
    }

    private Boolean isAllGranted(List<Permission> permissions) {
        return Observable.fromIterable(permissions)
                .all(new io.reactivex.functions.Predicate<Permission>() {
                    @Override
                    public boolean test(Permission permission) throws Exception {
                        return permission.granted;
                    }
                }).blockingGet();
    }

    /**
     * Entries "CAMERA" and "RECORD_AUDIO" give "CAMERA, RECORD_AUDIO". The separator is skipped
     * while the builder is still empty, so a leading empty name also drops the separator before
     * the next name.
     */
    private String joinNames(List<Permission> permissions) {
        return Observable.fromIterable(permissions)
                .map(new ThrowingFunction<Permission, String>() {
                    @Override
                    public String apply(Permission permission) throws Exception {
                        return permission.name;
                    }
                })
                .collectInto(new StringBuilder(), new io.reactivex.functions.BiConsumer<StringBuilder, String>() {
                    @Override
                    public void accept(StringBuilder b, String s) throws Exception {
                        if (b.length() == 0) {
                            b.append(s);
                        } else {
                            b.append(", ");
                            b.append(s);
                        }
                    }
                })
                .blockingGet().toString();
    }

    private Boolean anyShouldShowRationale(List<Permission> permissions) {
        return Observable.fromIterable(permissions)
                .any(new io.reactivex.functions.Predicate<Permission>() {
                    @Override public boolean test(Permission permission) throws Exception {
                        return permission.shouldShowRationale;
                    }
                }).blockingGet();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass is never equal to a Permission.
        if (o == null || Permission.class != o.getClass()) {
            return false;
        }

        Permission that = (Permission) o;

        if (granted != that.granted) {
            return false;
        }
        if (shouldShowRationale != that.shouldShowRationale) {
            return false;
        }
        // Both equals and hashCode call methods on name, so name must be non-null for them to
        // work.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Computes 31 * (31 * name.hashCode() + g) + r, where g and r are 1 or 0 for granted and
        // shouldShowRationale. This matches the fields equals compares.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRationale ? 1 : 0);
        return result;
    }

    @Override public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRationale +
                '}';
    }
}
