/*
 * Implements Settings over a libGDX JsonValue tree. Reads delegate to JsonValue lookups with
 * defaults, writes add or update direct children of the root, and asString prints the tree as
 * JSON. Null or unparseable input yields an empty object, and parse errors are logged. Child and
 * object views wrap the existing child nodes, so writes through a view change the parent's tree.
 */
package com.vm.d.settings;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.badlogic.gdx.utils.JsonWriter.OutputType;
import com.vm.settings.Settings;
import com.vm.core.AppLog;
import com.badlogic.gdx.utils.SerializationException;

public final class JsonSettings implements Settings {
  private JsonValue root;

  public JsonSettings() {
    this.root = createEmptyObject();
  }

  private JsonSettings(JsonValue root) {
    this.root = root;
  }

  public JsonSettings(String jsonString) {
    if (jsonString != null) {
      try {
        JsonReader jsonReader = new JsonReader();
        this.root = jsonReader.parse(jsonString);
      }
      catch (SerializationException throwable) {
        AppLog.errorWithThrowable("JsonValuesHolder", "error parsing settings", throwable);
        this.root = createEmptyObject();
      }
    }
    else {
      this.root = createEmptyObject();
    }
  }

  /**
   * Reuses an existing child of any type, since the set calls in the put methods retype it.
   * Otherwise it links a new node after the last child by hand, which relies on root.size matching
   * the child count.
   */
  private JsonValue getOrCreateChild(String name, ValueType type) {
    JsonValue value;
    // An empty root gets the node as its first child and a size of 1.
    if (root.child == null) {
      value = new JsonValue(type);
      root.child = value;
      root.child.name = name;
      root.size = 1;
      value = root.child;
    }
    else {
      value = root.get(name);
      if (value == null) {
        value = new JsonValue(type);
        value.name = name;

        JsonValue lastChild = root.get(root.size - 1);
        lastChild.next = value;
        value.prev = lastChild;

        root.size = root.size + 1;
      }
    }
    return value;
  }

  private static JsonValue createEmptyObject() {
    return new JsonValue(ValueType.object);
  }

  @Override
  public final double getDouble(String name, double defaultValue) {
    return root.getDouble(name, defaultValue);
  }

  @Override
  public final int length() {
    return root.size;
  }

  @Override
  public final int getInt(String name) {
    // A missing key reads as 0.
    return root.getInt(name, 0);
  }

  /**
   * The index must be within 0 to length() - 1 for the view to wrap a node.
   */
  @Override
  public final Settings getChild(int index) {
    return new JsonSettings(root.get(index));
  }

  @Override
  public final String getString(String name, String defaultValue) {
    return root.getString(name, defaultValue);
  }

  @Override
  public final boolean getBoolean(String name, boolean defaultValue) {
    return root.getBoolean(name, defaultValue);
  }

  @Override
  public final Settings getObject(String name) {
    return new JsonSettings(root.get(name));
  }

  @Override
  public final String asString() {
    return root.prettyPrint(OutputType.json, 0);
  }

  @Override
  public final void putDouble(String name, double value) {
    // The null string leaves output to be formatted from the double itself.
    getOrCreateChild(name, ValueType.doubleValue).set(value, null);
  }

  @Override
  public final void putString(String name, String value) {
    getOrCreateChild(name, ValueType.stringValue).set(value);
  }

  @Override
  public final void putBoolean(String name, boolean value) {
    getOrCreateChild(name, ValueType.booleanValue).set(value);
  }

  @Override
  public final Settings getChildOrNull(String name, boolean create) {
    return root.hasChild(name) ? new JsonSettings(root.get(name)) : null;
  }

  @Override
  public final boolean hasKey(String name) {
    return root.hasChild(name);
  }
}
