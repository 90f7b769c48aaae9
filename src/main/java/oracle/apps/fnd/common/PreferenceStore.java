package oracle.apps.fnd.common;

import java.util.Enumeration;

/**
 * This interface describes the methods needed to store and retrieve user
 * preferences from a given data store, in a given module.
 *
 * <main>
 * <arg key="name" val="PreferenceStore">
 * <arg key="args" val="module, userid, maxPreferences">
 * <arg key="info" val="Stores a collection of user preferences">
 * </main>
 */
public interface PreferenceStore
{
   /**
    * Changes are held in memory. setPreference, removePreference and clear reach the data store
    * only when save is called, and isSaved and isLoaded report whether the store and memory agree.
    */
   public final static String RCS_ID="$Header: PreferenceStore.java 120.0 2005/05/07 09:29:06 buildacct ship $";
   public final static boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

   /**
    * This method loads the stored preferences from the data store.
    *
    * <main>
    * <arg key="name" val="load">
    * <arg key="args" val="none">
    * <arg key="info" val="Loads the preferences from the data store">
    * </main>
    *
    */
   public void
   load();

   /**
    * This method saves the preferences to a data store.
    *
    * <main>
    * <arg key="name" val="save">
    * <arg key="args" val="none">
    * <arg key="info" val="Saves the preferences to the data store">
    * </main>
    *
    */
   public void
   save();

   /**
    * This method removes all preferences from the store.  Note, however,
    * the stale preferences still exist in the data store until save() is
    * called.
    *
    * <main>
    * <arg key="name" val="clear">
    * <arg key="args" val="none">
    * <arg key="info" val="Removes all the preferences from the store">
    * </main>
    *
    */
   public void
   clear();

   /**
    * This method returns the number of preferences set in the store, note
    * that it is possible, at least on this level, to have a null value for
    * a property.
    *
    * @return int number of properties set in the store
    *
    * <main>
    * <arg key="name" val="size">
    * <arg key="args" val="none">
    * <arg key="info" val="Returns the number of preferences set in the store">
    * </main>
    *
    */
   public int
   size();

   /**
    * This method sets the user for which this preference store is
    * operating.
    *
    * @param user short string identifying the user whose preferences will be
    *             stored
    *
    * <main>
    * <arg key="name" val="setUser">
    * <arg key="args" val="userid">
    * <arg key="info" val="Sets the user for which this preference store is operating">
    * </main>
    *
    */
   public void
   setUser(String user);

   /**
    * This method sets the module for which this preference store is
    * operating.
    *
    * @param module short string identifying the module for which the
    *               preferences are set
    *
    * <main>
    * <arg key="name" val="setModule">
    * <arg key="args" val="module">
    * <arg key="info" val="Sets the module for which this preference store is operating">
    * </main>
    */
   public void
   setModule(String module);

   /**
    * This method saves the given propery and value to the preference store
    * without saving it the the underlying data store - you must call save()
    * to do this.
    *
    * @param property short string identifying the property to be stored
    * @param value short string m associated with the property
    *
    * <main>
    * <arg key="name" val="setPreference">
    * <arg key="args" val="Property, Value">
    * <arg key="info" val="Sets the property and value pair to the store">
    * </main>
    *
    */
   public void
   setPreference(String property,
                 String value);

   /**
    * This method retrieves the given propery from the preference store.
    *
    * @param property short string identifying the property whose value should
    *                 be returned
    * @return String value associated with this property
    *
    * <main>
    * <arg key="name" val="getPreference">
    * <arg key="args" val="Property">
    * <arg key="info" val="Gets the value associated with the given property">
    * </main>
    */
   public String
   getPreference(String property);

   /**
    * This method retrieves the given propery from the preference store, or the
    * default value if no value is stored for the key.
    *
    * @param property short string identifying the property to be stored
    * @param defValue short string susbstitutued for the property if it is not found
    * @return value associated with this property
    *
    * <main>
    * <arg key="name" val="getPreference">
    * <arg key="args" val="property, defValue">
    * <arg key="info" val="Returns the value associated with the given property, with default value if key not found">
    * </main>
    */
   public String
   getPreference(String property,
                 String defValue);

   /**
    * This method removes the given property/value pair from the store.
    *
    * @param property short string identifying the property to be removed
    *
    * <main>
    * <arg key="name" val="removePreference">
    * <arg key="args" val="property">
    * <arg key="info" val="Removes the given property from the store">
    * </main>
    *
    */
   public void
   removePreference(String property);

   /**
    * This method return an enumerator for the set of property names.
    *
    * @return Enumeration of the property names
    *
    * <main>
    * <arg key="name" val="getPreferenceNames">
    * <arg key="args" val="none">
    * <arg key="info" val="Returns all the preferences set in the store">
    * </main>
    *
    */
   public Enumeration
   getPreferenceNames();

   /**
    * This method returns true if the preference store has saved the in-
    * memory contents to the data store.
    *
    * @return boolean, true if the preferences have been saved
    *
    * <main>
    * <arg key="name" val="isSaved">
    * <arg key="args" val="none">
    * <arg key="info" val="Returns true if the in-memory store has saved the data">
    * </main>
    */
   public boolean
   isSaved();


      /**
       * This method returns true if the preference store has loaded the in-
       * memory contents from the data store.
       *
       * @return boolean, true if the preferences have been loaded
       *
       * <main>
       * <arg key="name" val="isLoaded">
       * <arg key="args" val="none">
       * <arg key="info" val="Returns true if the in-memory store has loaded the data">
       * </main>
       */
      public boolean
      isLoaded();

} // PreferenceStore
