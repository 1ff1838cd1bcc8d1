// Stand-in for Realm 0.8x's io.realm.annotations.RealmModule: marks a module class, whose mediator
// (io.realm.<ModuleSimpleName>Mediator) the store loads by name.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Has no elements, unlike Realm's annotation, which takes classes, allClasses and library.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
}
