/*
 * A LoganSquare converter between an Android Bundle and a JSON object. parse reads the object as a
 * generic map through the Object mapper and stores every value in the Bundle as a string.
 * serialize copies every Bundle entry into a map and writes it with the same mapper, so a round
 * trip can turn non-string values into their string form.
 */
package app.json.bundle;

import android.os.Bundle;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BundleTypeConverter implements TypeConverter<Bundle> {
    private Map<String,Object> readMap(JsonParser jsonParser) throws IOException {
        // A JSON null yields a null Bundle, not an empty one.
        if (jsonParser.getCurrentToken()== JsonToken.VALUE_NULL) {
            return null;
        } else {
            return LoganSquare.mapperFor(Object.class).parseMap(jsonParser);
        }
    }

    @Override
    public Bundle parse(JsonParser jsonParser) throws IOException {
        Map<String,Object> map = readMap(jsonParser);
        if(map == null){
            return null;
        }else{
            Bundle bundle = new Bundle();
            if(!map.isEmpty()){
                for(Map.Entry<String,Object> entry : map.entrySet()){
                    Object value = entry.getValue();
                    // String.valueOf turns a number 5 into "5", a nested object into its map text
                    // and a JSON null into "null".
                    bundle.putString(entry.getKey(), String.valueOf(value));
                }
            }
            return bundle;
        }
    }

    @Override
    public void serialize(Bundle bundle, String string, boolean z,
                          JsonGenerator jsonGenerator) throws IOException {
        Map<String,Object> map = new HashMap<>();
        // A null Bundle is written as an empty JSON object.
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }

        // With no field name the map is written as a bare value.
        if (string != null) {
            jsonGenerator.writeFieldName(string);
        }

        LoganSquare.mapperFor(Object.class).serialize(map, jsonGenerator);
    }
}
