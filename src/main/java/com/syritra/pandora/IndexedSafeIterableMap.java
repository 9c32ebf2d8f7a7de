/*
 * Extends SafeIterableMap with a HashMap from each key to its stored entry, so get, contains and
 * getEntry look keys up by hash. putIfAbsent and remove update both the parent and nodeMap to keep
 * the two in step.
 */
package com.syritra.pandora;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class IndexedSafeIterableMap<K,V> extends SafeIterableMap<K,V>{
    private HashMap<K, Entry<K,V>> nodeMap = new HashMap<>();

    @Override
    protected Entry<K, V> get(K k) {
        return nodeMap.get(k);
    }
    @Override
    public  V putIfAbsent(@NonNull K key, @NonNull V v){
        // An existing key keeps its value, and that value is returned. Otherwise the entry that
        // put creates is recorded in nodeMap and null is returned.
        Entry<K,V> current = get(key);
        if (current!=null){
            return  current.mValue;
        }
        nodeMap.put(key,put(key,v));
        return null;
    }
  public  boolean contains(K k){
      return  nodeMap.containsKey(k);
    }

  @Override
  public  V remove(@NonNull K k){
        V v =super.remove(k);
        nodeMap.remove(k);
        return v;
  }

    /**
     * Returns the d field of the stored entry, or null when the key is absent.
     */
    public Map.Entry<K, V> getEntry(K k) {
        if (contains(k)){
            return   nodeMap.get(k).d;
        }
            return null;
    }


}
