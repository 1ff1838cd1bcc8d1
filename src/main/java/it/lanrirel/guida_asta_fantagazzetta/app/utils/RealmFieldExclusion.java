/*
 * Plugged into the builder from PlayerUtils.createGsonBuilder, so any Gson built from that builder
 * writes only fields declared below RealmObject.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

// Keeps Gson from serializing fields declared by RealmObject itself
final class RealmFieldExclusion implements ExclusionStrategy {
	@Override
	public boolean shouldSkipField(FieldAttributes f) {
		// The declaring class is compared exactly, so fields declared in model subclasses are kept
		// even though those classes extend RealmObject.
		return f.getDeclaringClass().equals(RealmObject.class);
	}
 
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
