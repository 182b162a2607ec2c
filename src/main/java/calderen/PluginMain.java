package calderen;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import anticheat.MovementAnalyzer;
import anticheat.PacketMonitor;

public final class PluginMain extends JavaPlugin {
	
	public static HashMap sessions;
	public static ArrayList pendingPlayers;
	public static ArrayList players;
	public static String serverTag;
	private static Logger logger;
	public static FileConfiguration config;
	private static Plugin plugin;
	public static CommandHandler commandHandler;
	public static ModuleRegistry moduleRegistry;
	public static PlayerNameList playerNames;
	public static StaffAlerts staffAlerts;
	private static final String[] encodedStrings;
	private static final String[] decodedStrings;
	
	// Unpacks the length-prefixed chunks of the packed literals into encodedStrings,
	// then sets up the remaining static state.
	static{
		String[] strings = new String[17];
		java.util.Arrays.fill(strings, "");
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\n';
		int pos = -1;
		boolean secondPart = false;
		while(packedLength > 0){
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			char[] chars = chunk.toCharArray();
			int n = 0;
			do{
				int mask;
				switch(n % 7){
					case 0: mask = 10; break;
					case 1: mask = 83; break;
					case 2: mask = 56; break;
					case 3: mask = 108; break;
					case 4: mask = 85; break;
					case 5: mask = 99; break;
					default: mask = 28; break;
				}
				chars[n] = (char)(chars[n] ^ mask);
				n++;
			}while(n < chars.length);
			strings[count++] = new String(chars).intern();
			pos += chunkLength;
			if(pos < packedLength){
				chunkLength = packed.charAt(pos);
				continue;
			}
			if(secondPart){
				break;
			}
			packed = "";
			packedLength = packed.length();
			chunkLength = '\u000b';
			pos = -1;
			secondPart = true;
		}
		encodedStrings = strings;
		decodedStrings = new String[17];
		sessions = new HashMap();
		pendingPlayers = new ArrayList();
		players = new ArrayList();
		serverTag = decodeString(-2728, 28372);
		playerNames = new PlayerNameList();
		staffAlerts = new StaffAlerts();
	}
	
	public final void onEnable(){
		for(Player player : Bukkit.getOnlinePlayers()){
			PlayerRecords.add(new PlayerBalances(player));
		}
		for(Player player : Bukkit.getOnlinePlayers()){
			staffAlerts.register(new PlayerSyncTask(player));
		}
		logger = Logger.getLogger(StringUtil.decode(decodeString(-2746, -2379)));
		if(Bukkit.getServer().getPluginManager().getPlugin(StringUtil.decode(decodeString(-2747, -3234))) == null) {
			logger.info(StringUtil.decode(decodeString(-2749, 5653))); 
			Bukkit.getServer().getPluginManager().disablePlugin(this);
			return;       
		}
		plugin=this;
		for(Player player : Bukkit.getOnlinePlayers()) {
        	playerNames.names.add(player.getName());
        }
		getServer().getMessenger().registerIncomingPluginChannel(this, StringUtil.decode(decodeString(-2752, 11841)), playerNames);
		Bukkit.getServer().getPluginManager().registerEvents(new ServerEventListener(), this);
		saveDefaultConfig();
    	config= getConfig();
  
        String tag = config.getString(StringUtil.decode(decodeString(-2745, 13486)));
        if(!tag.equalsIgnoreCase(serverTag.replaceAll("", ""))
                || config.getString(StringUtil.decode(decodeString(-2743, -4866))) == null) {
            logger.info(StringUtil.decode(decodeString(-2739, 3166)));
          	File configFile = new File(getDataFolder(),StringUtil.decode(decodeString(-2744, -7232)));
          	File workingFile = configFile;
          	// rename the existing file (deleting a previous renamed copy first) and write the default config again
          	if(configFile.exists()) {
              	configFile = new File(getDataFolder(),StringUtil.decode(decodeString(-2740, -28737)));
              	if(configFile.exists()) {
                  	logger.info(StringUtil.decode(decodeString(-2738, -1131)));
                  	configFile.delete();
              	}
          		workingFile.renameTo(new File(getDataFolder(),StringUtil.decode(decodeString(-2737, -19467))));
              	logger.info(StringUtil.decode(decodeString(-2750, -572)));
              	saveDefaultConfig();
              	reloadConfig();
              	config = getConfig();
              	logger.info(StringUtil.decode(decodeString(-2741, 30605)));
          	}
        }

		commandHandler = new CommandHandler();
		
		moduleRegistry = new ModuleRegistry();
		moduleRegistry.modules.add(new SpeedCheck());
		moduleRegistry.modules.add(new ChatFilterListener());
		moduleRegistry.modules.add(new EconomyModule());
		moduleRegistry.modules.add(new PacketMonitor());
		moduleRegistry.modules.add(new SneakCheck());
		moduleRegistry.modules.add(new MovementAnalyzer());
		
		logger.info(StringUtil.decode(decodeString(-2751, -17528))+moduleRegistry.modules.size()+StringUtil.decode(decodeString(-2748, -26097)));
		
		try{
		ProtocolLibrary.getProtocolManager().addPacketListener(new ChatPacketListener(commandHandler, plugin, new PacketType[]{PacketType.Play.Client.CHAT}));
		}catch(Exception ex){};

		for(AbstractCheck check : moduleRegistry.modules){
			check.activate();
		}
		
		BootstrapUtil.init();
		BootstrapUtil.reload();
	}
	
	public final boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(command.getName().equalsIgnoreCase(StringUtil.decode(decodeString(-2742, 29875)))) {
			if(!(sender instanceof Player)) {
				commandHandler.handle(sender, args);
			}
			return true;
	    }
		return false;
	}
	
	public static void reloadSettings(){
		plugin.reloadConfig();
		config= plugin.getConfig();
		BootstrapUtil.reload();
	}
	
	public static Plugin getPlugin(){
		return plugin;
	}
	
	public static FileConfiguration getSettings(){
		return config;
	}
	
	// Decodes encodedStrings[index] with a key derived from its first char and the given key, caching the result.
	private static String decodeString(int index, int key){
		int i=(index ^ 0xfffff548) & 0x0000ffff;
		if(decodedStrings[i] == null){
			char[] c = encodedStrings[i].toCharArray();
			int k1;
			switch(c.length == 0 ? 0 : c[0] & 0xFF){
				case 0: k1 = 73; break;
				case 1: k1 = 16; break;
				case 2: k1 = 104; break;
				case 3: k1 = 114; break;
				case 4: k1 = 138; break;
				case 5: k1 = 52; break;
				case 6: k1 = 49; break;
				case 7: k1 = 151; break;
				case 8: k1 = 180; break;
				case 9: k1 = 255; break;
				case 10: k1 = 40; break;
				case 11: k1 = 235; break;
				case 12: k1 = 34; break;
				case 13: k1 = 122; break;
				case 14: k1 = 25; break;
				case 15: k1 = 165; break;
				case 16: k1 = 196; break;
				case 17: k1 = 76; break;
				case 18: k1 = 72; break;
				case 19: k1 = 7; break;
				case 20: k1 = 243; break;
				case 21: k1 = 90; break;
				case 22: k1 = 18; break;
				case 23: k1 = 229; break;
				case 24: k1 = 160; break;
				case 25: k1 = 152; break;
				case 26: k1 = 81; break;
				case 27: k1 = 188; break;
				case 28: k1 = 24; break;
				case 29: k1 = 66; break;
				case 30: k1 = 185; break;
				case 31: k1 = 87; break;
				case 32: k1 = 55; break;
				case 33: k1 = 120; break;
				case 34: k1 = 219; break;
				case 35: k1 = 123; break;
				case 36: k1 = 202; break;
				case 37: k1 = 248; break;
				case 38: k1 = 169; break;
				case 39: k1 = 137; break;
				case 40: k1 = 146; break;
				case 41: k1 = 213; break;
				case 42: k1 = 133; break;
				case 43: k1 = 84; break;
				case 44: k1 = 181; break;
				case 45: k1 = 78; break;
				case 46: k1 = 163; break;
				case 47: k1 = 65; break;
				case 48: k1 = 226; break;
				case 49: k1 = 54; break;
				case 50: k1 = 44; break;
				case 51: k1 = 98; break;
				case 52: k1 = 212; break;
				case 53: k1 = 178; break;
				case 54: k1 = 231; break;
				case 55: k1 = 158; break;
				case 56: k1 = 193; break;
				case 57: k1 = 148; break;
				case 58: k1 = 225; break;
				case 59: k1 = 88; break;
				case 60: k1 = 198; break;
				case 61: k1 = 119; break;
				case 62: k1 = 82; break;
				case 63: k1 = 112; break;
				case 64: k1 = 234; break;
				case 65: k1 = 101; break;
				case 66: k1 = 201; break;
				case 67: k1 = 124; break;
				case 68: k1 = 156; break;
				case 69: k1 = 28; break;
				case 70: k1 = 43; break;
				case 71: k1 = 6; break;
				case 72: k1 = 103; break;
				case 73: k1 = 155; break;
				case 74: k1 = 205; break;
				case 75: k1 = 215; break;
				case 76: k1 = 177; break;
				case 77: k1 = 58; break;
				case 78: k1 = 62; break;
				case 79: k1 = 237; break;
				case 80: k1 = 68; break;
				case 81: k1 = 115; break;
				case 82: k1 = 159; break;
				case 83: k1 = 175; break;
				case 84: k1 = 142; break;
				case 85: k1 = 2; break;
				case 86: k1 = 110; break;
				case 87: k1 = 17; break;
				case 88: k1 = 67; break;
				case 89: k1 = 61; break;
				case 90: k1 = 3; break;
				case 91: k1 = 80; break;
				case 92: k1 = 10; break;
				case 93: k1 = 107; break;
				case 94: k1 = 173; break;
				case 95: k1 = 59; break;
				case 96: k1 = 220; break;
				case 97: k1 = 89; break;
				case 98: k1 = 5; break;
				case 99: k1 = 9; break;
				case 100: k1 = 182; break;
				case 101: k1 = 228; break;
				case 102: k1 = 130; break;
				case 103: k1 = 75; break;
				case 104: k1 = 183; break;
				case 105: k1 = 139; break;
				case 106: k1 = 74; break;
				case 107: k1 = 192; break;
				case 108: k1 = 125; break;
				case 109: k1 = 8; break;
				case 110: k1 = 20; break;
				case 111: k1 = 50; break;
				case 112: k1 = 214; break;
				case 113: k1 = 86; break;
				case 114: k1 = 241; break;
				case 115: k1 = 168; break;
				case 116: k1 = 118; break;
				case 117: k1 = 149; break;
				case 118: k1 = 13; break;
				case 119: k1 = 128; break;
				case 120: k1 = 26; break;
				case 121: k1 = 206; break;
				case 122: k1 = 37; break;
				case 123: k1 = 42; break;
				case 124: k1 = 39; break;
				case 125: k1 = 247; break;
				case 126: k1 = 145; break;
				case 127: k1 = 224; break;
				case 128: k1 = 252; break;
				case 129: k1 = 100; break;
				case 130: k1 = 191; break;
				case 131: k1 = 126; break;
				case 132: k1 = 127; break;
				case 133: k1 = 223; break;
				case 134: k1 = 14; break;
				case 135: k1 = 99; break;
				case 136: k1 = 209; break;
				case 137: k1 = 77; break;
				case 138: k1 = 200; break;
				case 139: k1 = 171; break;
				case 140: k1 = 0; break;
				case 141: k1 = 190; break;
				case 142: k1 = 19; break;
				case 143: k1 = 22; break;
				case 144: k1 = 195; break;
				case 145: k1 = 79; break;
				case 146: k1 = 45; break;
				case 147: k1 = 251; break;
				case 148: k1 = 249; break;
				case 149: k1 = 48; break;
				case 150: k1 = 121; break;
				case 151: k1 = 71; break;
				case 152: k1 = 179; break;
				case 153: k1 = 36; break;
				case 154: k1 = 187; break;
				case 155: k1 = 105; break;
				case 156: k1 = 94; break;
				case 157: k1 = 227; break;
				case 158: k1 = 222; break;
				case 159: k1 = 129; break;
				case 160: k1 = 108; break;
				case 161: k1 = 132; break;
				case 162: k1 = 141; break;
				case 163: k1 = 147; break;
				case 164: k1 = 29; break;
				case 165: k1 = 153; break;
				case 166: k1 = 230; break;
				case 167: k1 = 15; break;
				case 168: k1 = 96; break;
				case 169: k1 = 1; break;
				case 170: k1 = 60; break;
				case 171: k1 = 41; break;
				case 172: k1 = 31; break;
				case 173: k1 = 174; break;
				case 174: k1 = 238; break;
				case 175: k1 = 12; break;
				case 176: k1 = 102; break;
				case 177: k1 = 253; break;
				case 178: k1 = 204; break;
				case 179: k1 = 244; break;
				case 180: k1 = 242; break;
				case 181: k1 = 57; break;
				case 182: k1 = 47; break;
				case 183: k1 = 69; break;
				case 184: k1 = 135; break;
				case 185: k1 = 32; break;
				case 186: k1 = 92; break;
				case 187: k1 = 216; break;
				case 188: k1 = 210; break;
				case 189: k1 = 56; break;
				case 190: k1 = 106; break;
				case 191: k1 = 70; break;
				case 192: k1 = 211; break;
				case 193: k1 = 184; break;
				case 194: k1 = 109; break;
				case 195: k1 = 236; break;
				case 196: k1 = 143; break;
				case 197: k1 = 30; break;
				case 198: k1 = 240; break;
				case 199: k1 = 4; break;
				case 200: k1 = 233; break;
				case 201: k1 = 51; break;
				case 202: k1 = 113; break;
				case 203: k1 = 162; break;
				case 204: k1 = 170; break;
				case 205: k1 = 232; break;
				case 206: k1 = 176; break;
				case 207: k1 = 197; break;
				case 208: k1 = 35; break;
				case 209: k1 = 63; break;
				case 210: k1 = 189; break;
				case 211: k1 = 199; break;
				case 212: k1 = 97; break;
				case 213: k1 = 239; break;
				case 214: k1 = 85; break;
				case 215: k1 = 144; break;
				case 216: k1 = 95; break;
				case 217: k1 = 116; break;
				case 218: k1 = 117; break;
				case 219: k1 = 46; break;
				case 220: k1 = 157; break;
				case 221: k1 = 161; break;
				case 222: k1 = 23; break;
				case 223: k1 = 131; break;
				case 224: k1 = 21; break;
				case 225: k1 = 166; break;
				case 226: k1 = 207; break;
				case 227: k1 = 53; break;
				case 228: k1 = 11; break;
				case 229: k1 = 38; break;
				case 230: k1 = 221; break;
				case 231: k1 = 91; break;
				case 232: k1 = 154; break;
				case 233: k1 = 246; break;
				case 234: k1 = 93; break;
				case 235: k1 = 194; break;
				case 236: k1 = 164; break;
				case 237: k1 = 83; break;
				case 238: k1 = 64; break;
				case 239: k1 = 134; break;
				case 240: k1 = 208; break;
				case 241: k1 = 140; break;
				case 242: k1 = 150; break;
				case 243: k1 = 186; break;
				case 244: k1 = 217; break;
				case 245: k1 = 218; break;
				case 246: k1 = 33; break;
				case 247: k1 = 172; break;
				case 248: k1 = 250; break;
				case 249: k1 = 27; break;
				case 250: k1 = 254; break;
				case 251: k1 = 111; break;
				case 252: k1 = 245; break;
				case 253: k1 = 203; break;
				case 254: k1 = 136; break;
				default: k1 = 167; break;
			}
			int x1 = (key & 0xFF) - k1;
			if(x1<0) x1+=256;
			int x2 = ((key & 0x0000ffff) >>> 8) - k1;
			if(x2<0) x2+=256;
			for(int j=0; j<c.length; j++){
				if((j%2)==0){
					c[j] = (char)(c[j] ^ x1);  x1 = ((x1 >>> 3 | x1 << 5) ^ c[j]) & 0xff;
				}else{
					c[j] = (char)(c[j] ^ x2);  x2 = ((x2 >>> 3 | x2 << 5) ^ c[j]) & 0xff;
				}
			}
			decodedStrings[i] = new String(c).intern();
		}
		return decodedStrings[i];
	}
}
