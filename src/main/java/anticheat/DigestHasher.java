package anticheat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestHasher {
    private String digest;
    
    public DigestHasher(String text){
        final String s = new StringBuilder(String.valueOf(text)).append(hexFormats[1]).toString();
        MessageDigest msg = null;
        try{
            msg = MessageDigest.getInstance(hexFormats[2]);
        }catch(final NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        msg.update(s.getBytes());
        final byte[] bytes = msg.digest();
        final StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            buf.append(String.format(hexFormats[0], bytes[i] & 0xFF));
            
        }
        digest = buf.toString();
    }
    
    private String getDigest(){
        return digest;
    }
    private static final String[] hexFormats;
    static{
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // each chunk is XOR-encoded; the char after a chunk gives the next chunk's length
        char chunkLength = '\u0004';
        int offset = -1;
        while (true) {
            offset++;
            char[] k = packed.substring(offset, offset + chunkLength).toCharArray();
            for(int i=0;i<k.length;i++){switch(i%7){case 0:k[i]=(char)(k[i]^75);break;case 1:k[i]=(char)(k[i]^62);break;case 2:k[i]=(char)(k[i]^115);break;case 3:k[i]=(char)(k[i]^10);break;case 4:k[i]=(char)(k[i]^49);break;case 5:k[i]=(char)(k[i]^22);break;default:k[i]=(char)(k[i]^13);}}
            decoded[count++] = new String(k).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        hexFormats = decoded;
    }
}
