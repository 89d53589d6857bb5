package com.galnetec.jk.tv.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.PreferenceKeys;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * Helper to obtain application preferences. Notice that all preferences are stored in the same preferences file, so try to use same key
 * to set on diffrent contexts (Activity, Service) or create a new helper.
 * 
 */
public abstract class PreferenceHelper {
	/**
	 * All keys share this one file, so equal keys from different callers overwrite each other.
	 */
	private static String prefsName = PreferenceKeys.keyAppName;
	
	/**
	 * Get the preferences object to handle settings for the App.
	 * 
	 * @return
	 */
	private static SharedPreferences getPrefs() {
		// Get application context that is set on creation
		Context context = AppPrefs.getAppContext();
		// Check if application context is available to handle preferences
		if (context != null) {
			// Return preferences object
			return context.getSharedPreferences( prefsName, Context.MODE_PRIVATE );
		} else {
			// No context available means no preferences available
			return null;
		}
	}

	/**
	 * Add a value to the preferences.
	 * 
	 * @param key
	 * @param value
	 */
	public static void put(final String key, Object value){
		// getPrefs returns null when there is no app context, so every method here needs AppPrefs'
		// context set first.
		final SharedPreferences.Editor editor = getPrefs().edit();
		// Check if a value is given
		if(value!=null){
			// A null value writes nothing and leaves any stored value in place.
			if(value instanceof Boolean){
				editor.putBoolean(key, (Boolean)value);
			}
			else if(value instanceof Float){
				editor.putFloat(key, (Float)value);
			}
			else if(value instanceof Integer){
				editor.putInt(key, (Integer)value);
			}
			else if(value instanceof Long){
				editor.putLong(key, (Long)value);
			}
			else if(value instanceof String){
				editor.putString(key, (String)value);
			}else if(value instanceof Set<?>){
				// Stored as a string set, so the set must hold only Strings.
				editor.putStringSet(key, (Set<String>)value);
			}else{
				// Any other type is stored as Base64 text of its Java serialization, in the same
				// key space as plain strings.
				editor.putString(key, Base64.encodeToString(serialize(value), Base64.DEFAULT));
			}
			// commit writes synchronously on the calling thread.
			editor.commit();
		}
	}
	
	/**
	 * Get all values in preference stroe
	 */
	public static Map<String, ?> getAll() {
		return getPrefs().getAll();
	}
	
	/**
	 * Retrieve the value of the desired setting or default value.
	 * 
	 * @param key
	 *            name of the setting
	 * @param cls
	 *            class of value
	 * @return value of the desired setting or default value
	 */
	@SuppressWarnings("unchecked")
	public static <T> T get(String key, Class<T> cls) {
		// Create default
		Object ret = null;
		// Check if setting is available
		if ( cls.equals( Boolean.class ) ) {
			// Read existing setting from preferences
			ret = getPrefs().getBoolean( key, false );
		}
		else if ( cls.equals( Float.class ) ) {
			// Read existing setting from preferences
			ret = getPrefs().getFloat( key, 0.0f );
		}
		else if ( cls.equals( Integer.class ) ) {
			// Read existing setting from preferences
			ret = getPrefs().getInt( key, 0 );
		}
		else if ( cls.equals( Long.class ) ) {
			// Read existing setting from preferences
			ret = getPrefs().getLong( key, 0L );
		}
		else if ( cls.equals( String.class ) ) {
			// Read existing setting from preferences
			ret = getPrefs().getString( key, "" );
		} 
		else if ( cls.equals( Set.class ) ) {
			// Read existing setting from preferences
			ret = getPrefs().getStringSet( key, null );
		} 
		else if ( cls instanceof Serializable ) {
			String obj = getPrefs().getString( key, null );
			if(!StringUtils.isEmpty(obj))
				ret = deserialize(Base64.decode(obj, Base64.DEFAULT));
		} 
		else {
			// Fallback
			ret = null;
		}
		// Return result or null if no setting was found
		return (T) ret;
	}

	/**
	 * Remove the value of the desired setting.
	 * 
	 * @param key
	 */
	public static void remove(String key) {
		// Removing a missing key is not an error, and the change is committed at once.
		getPrefs().edit().remove(key).commit();
	}
	
	/**
	 * clear all values of device preference setting.
	 */
	public static void clear() {
		// Clears every key in the shared file, not only those of one caller.
		getPrefs().edit().clear().commit();
	}
	
	/**
	 * Retrieve the value of the desired setting or a default value.
	 * 
	 * @param key
	 *            name of the setting
	 * @param defaultValue
	 *            default value
	 * @param cls
	 *            class of value
	 * @return value of the desired setting or default value
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getWithDefault(String key, T defaultValue, Class<T> cls ) {
		// Create default
		Object ret = null;
		// Check if setting is available
		
		if ( cls.equals( Boolean.class ) ) {
			// Read existing setting from preferences
			ret = getPrefs().getBoolean( key, (Boolean)defaultValue );
		}
		else if ( cls.equals( Float.class ) ) {
			// Read existing setting from preferences
			ret = getPrefs().getFloat( key, (Float)defaultValue );
		}
		else if ( cls.equals( Integer.class ) ) {
			// Read existing setting from preferences
			ret = getPrefs().getInt( key, (Integer)defaultValue );
		}
		else if ( cls.equals( Long.class ) ) {
			// Read existing setting from preferences
			ret = getPrefs().getLong( key, (Long)defaultValue );
		}
		else if ( cls.equals( String.class ) ) {
			// Read existing setting from preferences
			ret = getPrefs().getString( key, (String)defaultValue );
		} 
		else if ( cls.equals( Set.class ) ) {
			// Read existing setting from preferences
			ret = getPrefs().getStringSet( key, (Set<String>)defaultValue );
		} 
		else if ( cls instanceof Serializable ) {
			String obj = getPrefs().getString( key, null );
			if(!StringUtils.isEmpty(obj))
				ret = deserialize(Base64.decode(obj, Base64.DEFAULT));
			else
				ret = defaultValue;
		} 
		else {
			// Fallback
			ret = null;
		}
		
		// Return result or null if no setting was found
		return (T) ret;
	}
	
	
	/**
	 * Returns the ObjectOutputStream bytes, or null on IOException. A non-serializable object also
	 * ends in null, since NotSerializableException is an IOException.
	 */
	private static byte[] serialize(Object obj) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();		
		
		byte[] serializedData=null;
		try {
			ObjectOutputStream os = new ObjectOutputStream(out);
			os.writeObject(obj);
			os.flush();
			// The bytes are taken after flush so that buffered block data is included.
			serializedData=out.toByteArray();
			os.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    return serializedData;
	}

	/**
	 * Reads back what serialize wrote, or null when it cannot be read.
	 */
	private static Object deserialize(byte[] data) {
		try {
			return new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
