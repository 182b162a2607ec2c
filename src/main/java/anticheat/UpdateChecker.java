package anticheat;

import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

public final class UpdateChecker {
    
    private static String feedUrl;
    
    public static UpdateResult checkForUpdate(){
        final int flag = ControlFlags.state;
        UpdateResult result = null;
        try {
            final JSONArray json = (JSONArray)JSONValue.parseWithException(IOUtils.toString(new URL(String.valueOf(feedUrl))));
            final JSONObject latest = (JSONObject)json.get(json.size() - 1);
            String latestVersionString = latest.get(StringDecoder.decode(jsonKeys[11])).toString();
            
            final double latestVersion = Double.parseDouble(latestVersionString.replace("", "").replace("", jsonKeys[6]).replace("", jsonKeys[5]).replace("", jsonKeys[0]).replace("", jsonKeys[9]).replace("", jsonKeys[7]));
            final double currentVersion = Double.parseDouble(ChatGuardPlugin.pluginName.replace("", "").replace("", jsonKeys[4]).replace("", jsonKeys[8]).replace("", jsonKeys[1]).replace("", jsonKeys[10]).replace("", jsonKeys[3]));
            if(latestVersion >  currentVersion)
                result = UpdateResult.UPDATE_AVAILABLE;
            else {
                result = UpdateResult.UP_TO_DATE;
                // the up-to-date result only records the version when the flag is set
                if (flag == 0)
                    return result;
            }
            result.latestVersion = latestVersionString;
            
            
        } catch (ParseException | IOException e) {
            return UpdateResult.FAILED;
        }
        
        return result;
    }
    private static final String[] jsonKeys;
    static{
        String[] decoded = new String[12];
        int count = 0;
        // two packed sources; in each, the char after a chunk gives the next chunk's length
        for (String packed : new String[] {"", ""}) {
            int packedLength = packed.length();
            char chunkLength = '\u0002';
            int offset = -1;
            while (true) {
                offset++;
                char[] s = packed.substring(offset, offset + chunkLength).toCharArray();
                for(int a=0;a<s.length;a++){switch(a%7){case 0:s[a]=(char)(s[a]^24);break;case 1:s[a]=(char)(s[a]^45);break;case 2:s[a]=(char)(s[a]^86);break;case 3:s[a]=(char)(s[a]^55);break;case 4:s[a]=(char)(s[a]^73);break;case 5:s[a]=(char)(s[a]^26);break;default:s[a]=(char)(s[a]^80);}}
                decoded[count++] = new String(s).intern();
                if ((offset += chunkLength) >= packedLength) {
                    break;
                }
                chunkLength = packed.charAt(offset);
            }
        }
        jsonKeys = decoded;
        feedUrl = StringDecoder.decode(jsonKeys[2]);
    }
}
