/*
 * Holds three fixed arrays of SQL statements as strings, and no code here runs them.
 * populateScripts fills the Stream_url, Stream_format, Stations_Genre, Stations, Station_indexes
 * and Genre tables. updateScripts deletes a listed set of station, stream and genre rows and then
 * reinserts replacement rows with the same ids, so within that array each DELETE has to run before
 * the INSERT that follows it. The final statements in updateScripts, like rebuildIndexScripts,
 * clear Station_indexes and refill it. Every multi-row insert is written as SELECT ... UNION ALL
 * SELECT, one row per branch, instead of a VALUES list.
 */
package app.stations.db;

/**
 * Abstract and made up only of static final arrays, so callers read the statement arrays straight
 * off the class and never create an instance. In each Station_indexes insert, a row's position is
 * the previous row's position plus the previous row's size. In rebuildIndexScripts, '#' has size 7
 * at position 0, so 'a' starts at 7, and its size of 6 puts 'b' at 13. Letters with size 0 share
 * the position of the next letter: 'q' and 'r' are both at 82. If one letter's size changes, every
 * later position has to shift by the same amount.
 */
public abstract class StationDatabaseScripts {
    // Statements that fill the station, stream, genre and index tables.
    public static final String[] populateScripts = {
            "INSERT INTO \"Stream_url\" (\"station\",\"format\",\"url\") " +
                    " SELECT 5,1,'http://live.itsybitsy.ro:8000/itsybitsy?1423487079268.aac' " +
                    " UNION ALL SELECT 9,0,'http://astreaming.europafm.ro:8000/europafm_mp3_64k' " +
                    " UNION ALL SELECT 11,0,'http://89.238.227.6:8332/' " +
                    " UNION ALL SELECT 12,1,'http://stream2.srr.ro:8004/' " +
                    " UNION ALL SELECT 13,0,'https://edge126.rcs-rds.ro/profm/profm.mp3' " +
                    " UNION ALL SELECT 14,1,'http://zuicast.digitalag.ro:9420/zu' " +
                    " UNION ALL SELECT 15,0,'http://oldies.radiopopular.ro:8008' " +
                    " UNION ALL SELECT 16,0,'http://live4.radiopopular.ro:8888' " +
                    " UNION ALL SELECT 17,0,'http://live.mixcraiova.ro:8241' " +
                    " UNION ALL SELECT 18,0,'http://manele.radiopopular.ro:8000' " +
                    " UNION ALL SELECT 19,1,'http://89.238.227.6:8036/' " +
                    " UNION ALL SELECT 22,1,'http://stream2.srr.ro:8014/' " +
                    " UNION ALL SELECT 23,1,'http://evcast01.mediacp.eu:1460/;' " +
                    " UNION ALL SELECT 25,1,'http://stream2.srr.ro:8044/' " +
                    " UNION ALL SELECT 26,0,'http://audio.radiounisonro.bisericilive.com:8080/radiounisonro.mp3' " +
                    " UNION ALL SELECT 27,1,'http://live.radiotrinitas.ro:8000/' " +
                    " UNION ALL SELECT 28,0,'http://89.238.227.6:8386' " +
                    " UNION ALL SELECT 29,1,'http://live.kissfm.ro/kissfm.aacp' " +
                    " UNION ALL SELECT 31,0,'http://89.238.227.6:8202/' " +
                    " UNION ALL SELECT 32,1,'http://stream2.srr.ro:8370/' " +
                    " UNION ALL SELECT 38,2,'http://live.radio-impuls.ro' " +
                    " UNION ALL SELECT 39,0,'http://streaming.radiomures.ro:8302/' " +
                    " UNION ALL SELECT 41,0,'http://89.238.227.6:8330/' " +
                    " UNION ALL SELECT 48,0,'http://asculta.radiotaraf.com:7100/' " +
                    " UNION ALL SELECT 51,1,'http://89.238.227.6:8362/' " +
                    " UNION ALL SELECT 52,0,'http://89.238.227.6:8344/' " +
                    " UNION ALL SELECT 55,1,'http://80.86.106.110:8000/' " +
                    " UNION ALL SELECT 57,0,'http://asculta.radiohitfm.ro:8340' " +
                    " UNION ALL SELECT 60,1,'http://live.radionoise.ro:9100/' " +
                    " UNION ALL SELECT 64,0,'http://listen.radionomy.com/central-radio-24' " +
                    " UNION ALL SELECT 67,1,'http://live.kissfm.md/kissfm.chisinau' " +
                    " UNION ALL SELECT 70,0,'http://live.noroc.tv:8000/radionoroc.mp3' " +
                    " UNION ALL SELECT 71,0,'http://stream.radioplai.md:8000/live' " +
                    " UNION ALL SELECT 73,0,'http://89.45.196.210:80/' " +
                    " UNION ALL SELECT 78,1,'http://91.250.252.251:8001' " +
                    " UNION ALL SELECT 88,0,'http://rod128.oasteadomnului.ro:8000/' " +
                    " UNION ALL SELECT 91,1,'http://rvs.crestin.tv:8006/stream.aac' " +
                    " UNION ALL SELECT 92,0,'http://s1.viastreaming.net:8750/' " +
                    " UNION ALL SELECT 96,0,'http://193.6.173.58:8000/agnusradio' " +
                    " UNION ALL SELECT 102,0,'http://46.28.49.164:7592/' " +
                    " UNION ALL SELECT 105,0,'http://asculta.radioromanian.net:8100/' " +
                    " UNION ALL SELECT 107,0,'http://dance.radiogangsta.ro:8800' " +
                    " UNION ALL SELECT 115,0,'http://slagare.radioliberty.ro:1989/' " +
                    " UNION ALL SELECT 126,0,'http://a.fmradiomanele.ro:8054' " +
                    " UNION ALL SELECT 130,0,'http://asculta.radionebunya.ro:7575' " +
                    " UNION ALL SELECT 131,0,'http://asculta.radioprohit.ro:8000/' " +
                    " UNION ALL SELECT 132,0,'http://asculta.radioromanian.net:8300/' " +
                    " UNION ALL SELECT 133,0,'http://asculta.radiotraditional.ro:7000/' " +
                    " UNION ALL SELECT 134,0,'http://asculta.radioxnet.ro:8888' " +
                    " UNION ALL SELECT 136,0,'http://live.radio-amor.ro:8280' " +
                    " UNION ALL SELECT 137,0,'http://live.radiocopilumik.com:9986/' " +
                    " UNION ALL SELECT 138,0,'http://live.radiofunky.ro:8888' " +
                    " UNION ALL SELECT 142,1,'http://live.terrafm.ro:8000/' " +
                    " UNION ALL SELECT 146,1,'http://sc4.streamingpulse.net:7222' " +
                    " UNION ALL SELECT 149,0,'http://rc.radiogaga.ro:8000/live' " +
                    " UNION ALL SELECT 153,0,'http://traditionalhiphop.zapto.org:7500' " +
                    " UNION ALL SELECT 154,0,'http://oldies.radiotraditional.ro:3700/;' " +
                    " UNION ALL SELECT 155,0,'http://radiotraditional.zapto.org:7600/;' " +
                    " UNION ALL SELECT 159,1,'http://stream2.srr.ro:8024/' " +
                    " UNION ALL SELECT 265,0,'http://live.city-radio.ro:8800/' " +
                    " UNION ALL SELECT 188,0,'http://109.185.191.129:49400/' " +
                    " UNION ALL SELECT 193,0,'http://89.238.227.6:8380/' " +
                    " UNION ALL SELECT 235,1,'http://85.120.220.205:8000/radio-arad' " +
                    " UNION ALL SELECT 243,0,'http://89.38.8.133:8000/' " +
                    " UNION ALL SELECT 253,1,'http://86.35.4.210:8000/' " +
                    " UNION ALL SELECT 211,0,'http://live02.radiohit.ro:8000/hit.mp3' " +
                    " UNION ALL SELECT 195,0,'http://radiolive.trm.md:8000/RM-tineret-128' " +
                    " UNION ALL SELECT 217,0,'http://radiorenasterea.ro:8000/live' " +
                    " UNION ALL SELECT 209,0,'http://stream2.srr.ro:8052' " +
                    " UNION ALL SELECT 196,0,'http://stream2.srr.ro:8072' " +
                    " UNION ALL SELECT 258,0,'http://stream2.srr.ro:8062' " +
                    " UNION ALL SELECT 194,1,'http://streaming.radiomures.ro:8314/' " +
                    " UNION ALL SELECT 254,0,'http://94.24.49.44:8400/' " +
                    " UNION ALL SELECT 255,0,'http://media.gds.ro:8500/128.mp3' " +
                    " UNION ALL SELECT 201,0,'http://stream-rt.radiotransilvania.ro:8000/SatuMare.mp3' " +
                    " UNION ALL SELECT 266,0,'http://89.37.193.61:8000/raspi' " +
                    " UNION ALL SELECT 221,1,'http://live.tananana.ro:8010/stream-48.aac' " +
                    " UNION ALL SELECT 228,0,'http://82.208.158.156:8000/' " +
                    " UNION ALL SELECT 261,0,'http://live.westcityradio.ro:8000/mp3' " +
                    " UNION ALL SELECT 267,0,'https://edge76.rcs-rds.ro/digifm/digifm.mp3' " +
                    " UNION ALL SELECT 268,0,'http://asculta.mixmusicradio.ro:8890/' " +
                    " UNION ALL SELECT 270,0,'http://80.86.106.32:8000/radio7.mp3'",

            "INSERT INTO \"Stream_format\" (\"_id\",\"name\") " +
                    " SELECT 0,'JMP3' " +
                    " UNION ALL SELECT 1,'AAC' " +
                    " UNION ALL SELECT 2,'ANDROID'",

            "INSERT INTO \"Stations_Genre\" (\"station\",\"genre\",\"priority\") " +
                    " SELECT 5,17,1 " +
                    " UNION ALL SELECT 9,13,1 " +
                    " UNION ALL SELECT 9,7,2 " +
                    " UNION ALL SELECT 11,13,1 " +
                    " UNION ALL SELECT 11,7,2 " +
                    " UNION ALL SELECT 11,8,3 " +
                    " UNION ALL SELECT 12,13,1 " +
                    " UNION ALL SELECT 12,7,2 " +
                    " UNION ALL SELECT 13,2,1 " +
                    " UNION ALL SELECT 13,7,2 " +
                    " UNION ALL SELECT 14,2,1 " +
                    " UNION ALL SELECT 14,7,2 " +
                    " UNION ALL SELECT 15,15,1 " +
                    " UNION ALL SELECT 16,6,1 " +
                    " UNION ALL SELECT 17,9,1 " +
                    " UNION ALL SELECT 17,10,2 " +
                    " UNION ALL SELECT 18,1,1 " +
                    " UNION ALL SELECT 19,2,1 " +
                    " UNION ALL SELECT 19,7,2 " +
                    " UNION ALL SELECT 22,11,1 " +
                    " UNION ALL SELECT 23,6,1 " +
                    " UNION ALL SELECT 23,7,2 " +
                    " UNION ALL SELECT 25,6,1 " +
                    " UNION ALL SELECT 25,7,2 " +
                    " UNION ALL SELECT 26,12,1 " +
                    " UNION ALL SELECT 26,11,2 " +
                    " UNION ALL SELECT 27,12,1 " +
                    " UNION ALL SELECT 27,11,2 " +
                    " UNION ALL SELECT 28,13,1 " +
                    " UNION ALL SELECT 28,7,2 " +
                    " UNION ALL SELECT 29,2,1 " +
                    " UNION ALL SELECT 31,13,1 " +
                    " UNION ALL SELECT 31,6,2 " +
                    " UNION ALL SELECT 31,7,3 " +
                    " UNION ALL SELECT 32,13,1 " +
                    " UNION ALL SELECT 32,6,2 " +
                    " UNION ALL SELECT 32,7,3 " +
                    " UNION ALL SELECT 38,13,1 " +
                    " UNION ALL SELECT 38,7,2 " +
                    " UNION ALL SELECT 39,13,1 " +
                    " UNION ALL SELECT 39,7,2 " +
                    " UNION ALL SELECT 41,13,1 " +
                    " UNION ALL SELECT 41,7,2 " +
                    " UNION ALL SELECT 48,1,1 " +
                    " UNION ALL SELECT 51,13,1 " +
                    " UNION ALL SELECT 51,7,2 " +
                    " UNION ALL SELECT 52,13,1 " +
                    " UNION ALL SELECT 52,7,2 " +
                    " UNION ALL SELECT 55,15,1 " +
                    " UNION ALL SELECT 57,1,1 " +
                    " UNION ALL SELECT 60,9,1 " +
                    " UNION ALL SELECT 64,3,1 " +
                    " UNION ALL SELECT 64,15,2 " +
                    " UNION ALL SELECT 64,4,3 " +
                    " UNION ALL SELECT 67,13,1 " +
                    " UNION ALL SELECT 70,6,1 " +
                    " UNION ALL SELECT 70,4,2 " +
                    " UNION ALL SELECT 71,6,1 " +
                    " UNION ALL SELECT 73,13,1 " +
                    " UNION ALL SELECT 73,7,2 " +
                    " UNION ALL SELECT 78,1,1 " +
                    " UNION ALL SELECT 78,6,2 " +
                    " UNION ALL SELECT 88,12,1 " +
                    " UNION ALL SELECT 91,12,1 " +
                    " UNION ALL SELECT 92,12,1 " +
                    " UNION ALL SELECT 96,12,1 " +
                    " UNION ALL SELECT 102,12,1 " +
                    " UNION ALL SELECT 105,9,1 " +
                    " UNION ALL SELECT 107,9,1 " +
                    " UNION ALL SELECT 115,1,1 " +
                    " UNION ALL SELECT 115,9,2 " +
                    " UNION ALL SELECT 115,10,3 " +
                    " UNION ALL SELECT 126,1,1 " +
                    " UNION ALL SELECT 130,1,1 " +
                    " UNION ALL SELECT 131,1,1 " +
                    " UNION ALL SELECT 132,1,1 " +
                    " UNION ALL SELECT 133,1,1 " +
                    " UNION ALL SELECT 134,1,1 " +
                    " UNION ALL SELECT 136,1,1 " +
                    " UNION ALL SELECT 137,1,1 " +
                    " UNION ALL SELECT 138,1,1 " +
                    " UNION ALL SELECT 142,13,1 " +
                    " UNION ALL SELECT 142,7,2 " +
                    " UNION ALL SELECT 146,3,1 " +
                    " UNION ALL SELECT 149,13,1 " +
                    " UNION ALL SELECT 153,13,1 " +
                    " UNION ALL SELECT 154,15,1 " +
                    " UNION ALL SELECT 155,13,1 " +
                    " UNION ALL SELECT 159,13,1 " +
                    " UNION ALL SELECT 159,11,2 " +
                    " UNION ALL SELECT 265,13,1 " +
                    " UNION ALL SELECT 265,7,2 " +
                    " UNION ALL SELECT 188,15,1 " +
                    " UNION ALL SELECT 193,7,1 " +
                    " UNION ALL SELECT 235,13,1 " +
                    " UNION ALL SELECT 235,7,2 " +
                    " UNION ALL SELECT 243,13,1 " +
                    " UNION ALL SELECT 243,7,2 " +
                    " UNION ALL SELECT 253,12,1 " +
                    " UNION ALL SELECT 211,2,1 " +
                    " UNION ALL SELECT 195,7,1 " +
                    " UNION ALL SELECT 195,17,2 " +
                    " UNION ALL SELECT 217,12,1 " +
                    " UNION ALL SELECT 209,7,1 " +
                    " UNION ALL SELECT 196,7,1 " +
                    " UNION ALL SELECT 258,7,1 " +
                    " UNION ALL SELECT 194,7,1 " +
                    " UNION ALL SELECT 254,9,1 " +
                    " UNION ALL SELECT 255,2,1 " +
                    " UNION ALL SELECT 201,7,1 " +
                    " UNION ALL SELECT 266,13,1 " +
                    " UNION ALL SELECT 266,7,2 " +
                    " UNION ALL SELECT 221,13,1 " +
                    " UNION ALL SELECT 228,13,1 " +
                    " UNION ALL SELECT 228,7,2 " +
                    " UNION ALL SELECT 261,13,1 " +
                    " UNION ALL SELECT 261,7,2 " +
                    " UNION ALL SELECT 267,13,1 " +
                    " UNION ALL SELECT 267,7,2 " +
                    " UNION ALL SELECT 268,10,1 " +
                    " UNION ALL SELECT 268,2,2",

            "INSERT INTO \"Stations\" (\"_id\",\"name\",\"sort_name\"," +
                    "\"ident\",\"url\",\"carrier\",\"icon\",\"name_no_diacritics\") " +
                    " SELECT 5,'Radio Itsy Bitsy','itsy bitsy'," +
                    "'ItsyBitsy_FM_60','https://www.itsybitsy.ro','Bacau - Bacau - 100,6 MHz - FM'" +
                    ",'Logo_ItsyBitsy_FM.png','radio itsy bitsy ,copii,' " +
                    " UNION ALL SELECT 9,'Europa FM','europa fm'," +
                    "'europa_fm_2','https://www.europafm.ro','Alba - Alba-Iulia - 97,10 MHz - FM'," +
                    "'europafm-logo.png','europa fm ,muzica,stiri,' " +
                    " UNION ALL SELECT 11,'Radio Vacan\u0163a','vacanta'," +
                    "'vacanta_radio_4','http://www.radioconstanta.ro','Constanta - Constanta - 100,1 MHz - FM'," +
                    "'logo-radio-vacanta.png','radio vacanta ,muzica,stiri,divertisment,' " +
                    " UNION ALL SELECT 12,'Radio Rom\u00e2nia Actualit\u0103\u0163i','romania actualitati'," +
                    "'ra_5','http://www.romania-actualitati.ro','Arad - Arad - 103,8 MHz - FM\n" +
                    "                Bacau - Bacau - 98,8 MHz - FM\n" +
                    "                        Bacau - Comanesti - 104,7 MHz - FM\n" +
                    "                        Bihor - 91 MHz - FM\n" +
                    "                        Bihor - Oradea - 104,1 MHz - FM\n" +
                    "                        Bistrita Nasaud - Bistrita - 103,9 MHz - FM\n" +
                    "                        Botosani - Botosani - 106 MHz - FM\n" +
                    "                        Brasov - Bran - 103,7 MHz - FM\n" +
                    "                        Brasov - Brasov - 102,5 MHz - FM\n" +
                    "                        Buzau - Buzau - 100,3 MHz - FM\n" +
                    "                        Calarasi - Oltenita - 91,1 MHz - FM\n" +
                    "                        Calarasi - Dragos Voda - 106,2 MHz - FM\n" +
                    "                        Caras Severin - Resita - 102,5 MHz - FM\n" +
                    "                        Caras Severin - Herculane - 97,3 MHz - FM\n" +
                    "                        Caras Severin - Moldova Noua - 105,1 MHz - FM\n" +
                    "                        Cluj - 88,8 MHz - FM\n" +
                    "                        Constanta - Constanta - 102,7 MHz - FM\n" +
                    "                        Constanta - Baneasa - 106,6 MHz - FM\n" +
                    "                        Dolj - Dabuleni - 99,1 MHz - FM\n" +
                    "                        Dolj - Plenita - 90,2 MHz - FM\n" +
                    "                        Dolj - Craiova - 88,7 MHz - FM\n" +
                    "                        Galati - Galati - 106,4 MHz - FM\n" +
                    "                        Giurgiu - Giurgiu - 104,6 MHz - FM\n" +
                    "                        Gorj - Novaci - 92,9 MHz - FM\n" +
                    "                        Harghita - 103,4 MHz - FM\n" +
                    "                        Harghita - Borsec - 101 MHz - FM\n" +
                    "                        Hunedoara - Petrosani - 88,1 MHz - FM\n" +
                    "                        Hunedoara - Deva - 103,4 MHz - FM\n" +
                    "                        Ialomita - Slobozia - 96,3 MHz - FM\n" +
                    "                        Iasi - Iasi - 101,1 MHz - FM\n" +
                    "                        Ilfov - Bucuresti - 105,3 MHz - FM\n" +
                    "                        Ilfov - Bucuresti - 223,936 MHz - DAB\n" +
                    "                        Maramures - Varetec - 91,2 MHz - FM\n" +
                    "                        Maramures - Sighet - 106,2 MHz - FM\n" +
                    "                        Maramures - Baia Mare - 102,5 MHz - FM\n" +
                    "                        Maramures - Oas - 89,4 MHz - FM\n" +
                    "                        Mehedinti - Turnu Severin - 91,4 MHz - FM\n" +
                    "                        Mehedinti - Orsova - 104,1 MHz - FM\n" +
                    "                        Mures - Targu Mures - 93,6 MHz - FM\n" +
                    "                        Neamt - Bicaz - 87,7 MHz - FM\n" +
                    "                        Neamt - Piatra Neamt - 103,6 MHz - FM\n" +
                    "                        Prahova - Bucegi - 102,2 MHz - FM\n" +
                    "                        Salaj - Zalau - 88,1 MHz - FM\n" +
                    "                        Sibiu - Sibiu - 101,8 MHz - FM\n" +
                    "                        Suceava - Vatra Dornei - 100,7 MHz - FM\n" +
                    "                        Suceava - Campulung Moldovenesc - 96 MHz - FM\n" +
                    "                        Suceava - Suceava - 99,6 MHz - FM\n" +
                    "                        Teleorman - Alexandria - 91,8 MHz - FM\n" +
                    "                        Teleorman - Turnu Magurele - 105,1 MHz - FM\n" +
                    "                        Timis - Lugoj - 89,8 MHz - FM\n" +
                    "                        Timis - Timisoara - 106,4 MHz - FM\n" +
                    "                        Tulcea - Sulina - 100,9 MHz - FM\n" +
                    "                        Tulcea - Tulcea - 99,4 MHz - FM\n" +
                    "                        Tulcea - Mahmudia - 100,5 MHz - FM\n" +
                    "                        Tulcea - Topolog - 105 MHz - FM\n" +
                    "                        Valcea - Ramnicu Valcea - 103,4 MHz - FM\n" +
                    "                        Vaslui - Barlad - 103,9 MHz - FM\n" +
                    "                        Vaslui - Husi - 101,7 MHz - FM\n" +
                    "                        Vaslui - Vaslui - 106,1 MHz - FM\n" +
                    "                        Vrancea - Focsani - 102,5 MHz - FM'," +
                    "'logo_romania_actualitati.png','radio romania actualitati ,muzica,stiri,' " +
                    " UNION ALL SELECT 13,'ProFM','profm'," +
                    "'profm_6','https://www.profm.ro/','Alba - Alba Iulia - 88,1 MHz - FM','logo_pro_fm.png','profm ,hituri,stiri,' " +
                    " UNION ALL SELECT 14,'Radio ZU','zu'," +
                    "'zu_7','https://radiozu.ro/','Arad - Arad - 99,1 MHz - FM','zulogo.png','radio zu ,hituri,stiri,' " +
                    " UNION ALL SELECT 15,'Radio Popular Oldies','popular oldies'," +
                    "'popular_8','https://www.radiopopular.ro','internet','radio_popular.png','radio popular oldies ,oldies,' " +
                    " UNION ALL SELECT 16,'Radio Popular','popular'," +
                    "'radio_9','https://www.radiopopular.ro','internet','radio_popular.png','radio popular ,populara,' " +
                    " UNION ALL SELECT 17,'Radio Mix Craiova','mix craiova'," +
                    "'radio_10','http://www.mixcraiova.ro/','internet','radio_mix.png','radio mix craiova ,dance,house,' " +
                    " UNION ALL SELECT 18,'Radio Popular Manele Vechi','popular manele vechi'," +
                    "'radio_11','https://www.radiopopular.ro','internet','radio_popular.png','radio popular manele vechi ,manele,' " +
                    " UNION ALL SELECT 19,'Radio Bucure\u015fti FM','bucuresti fm'," +
                    "'bucuresti_fm_12','http://www.srr.ro','Ilfov - Bucuresti - 98,3 MHz - FM'," +
                    "'logo-bfm.png','radio bucuresti fm ,hituri,stiri,' " +
                    " UNION ALL SELECT 22,'Radio Rom\u00e2nia Cultural','romania cultural'," +
                    "'rr_cultural_15','http://www.srr.ro','- Mg. Boiu - 105 MHz - FM','romania_cultural.png','radio romania cultural ,cultural,' " +
                    " UNION ALL SELECT 23,'Radio Somes','somes'," +
                    "'16','https://www.radiosomes.ro/','Bistrita-Nasaud - Bistrita - 96,6 MHz - FM','radio_somes.png','radio somes ,populara,stiri,' " +
                    " UNION ALL SELECT 25,'Antena Satelor','antena satelor'," +
                    "'18','http://www.srr.ro','Alba - 153 KHz - AM/LW','antena_satelor.png','antena satelor ,populara,stiri,' " +
                    " UNION ALL SELECT 26,'Radio Unison','unison'," +
                    "'unison_19','http://www.radiounison.ro','Salaj - Zalau - 94 MHz - FM','unison.png','radio unison ,crestin,cultural,' " +
                    " UNION ALL SELECT 27,'Radio Trinitas','trinitas'," +
                    "'trinitas_51','https://www.radiotrinitas.ro/','Bacau - Moinesti - 99,8 MHz - FM','trinitas.png','radio trinitas ,crestin,cultural,' " +
                    " UNION ALL SELECT 28,'Radio Cluj Rom\u00e2nia','cluj romania'," +
                    "'ra_cj_20','http://www.kolozsvariradio.ro','Alba - 95,4 MHz - FM','radio_cluj_romania.png','radio cluj romania ,muzica,stiri,' " +
                    " UNION ALL SELECT 29,'Kiss FM','kiss fm'," +
                    "'kfm_21','https://www.kissfm.ro/','Alba - Alba Iulia - 94 MHz - FM','kiss_fm.png','kiss fm ,hituri,' " +
                    " UNION ALL SELECT 31,'Radio Ia\u015fi','iasi'," +
                    "'ra_i_23','http://www.radioiasi.ro/','Bacau - 1053 KHz - AM','radi_iasi.png','radio iasi ,muzica,populara,stiri,' " +
                    " UNION ALL SELECT 32,'Radio Oltenia - Craiova','oltenia - craiova'," +
                    "'ra_olt24','https://www.radiooltenia.ro/','Dolj - 603 KHz - AM','radio_craiova.png','radio oltenia - craiova ,muzica,populara,stiri,' " +
                    " UNION ALL SELECT 38,'Radio Impuls Cluj','impuls cluj'," +
                    "'impuls_cluj_31','https://www.radioimpuls.ro/','Cluj - Cluj-Napoca - 101,5 MHz - FM','radio_impuls_cluj.png','radio impuls cluj ,muzica,stiri,' " +
                    " UNION ALL SELECT 39,'Radio Rom\u00e2nia Tg Mures','romania tg mures'," +
                    "'radio_tg_mures_34','https://www.radiomures.ro/','Brasov - Brasov - 1197 KHz - AM','RADIO_TARGU_MURES.png','radio romania tg mures ,muzica,stiri,' " +
                    " UNION ALL SELECT 41,'Radio Rom\u00e2nia Constanta','romania constanta'," +
                    "'radio_constanta_36','http://www.radioconstanta.ro','Constanta - Constanta - 100,1 MHz - FM','radio-constanta.png','radio romania constanta ,muzica,stiri,' " +
                    " UNION ALL SELECT 48,'Radio Taraf Manele Rom\u00e2nia','taraf manele romania'," +
                    "'radio_taraf_44','https://www.radiotaraf.ro','internet','RADIO_TARAF.png','radio taraf manele romania ,manele,' " +
                    " UNION ALL SELECT 51,'Radio Timi\u015foara AM','timisoara am'," +
                    "'radio_timisv_47','http://www.radiotimisoara.ro/','Timis - Timisoara - 105,9 MHz - FM','radio_timisoara.png','radio timisoara am ,muzica,stiri,' " +
                    " UNION ALL SELECT 52,'Radio Rom\u00e2nia Re\u015fita','romania resita'," +
                    "'radio_resita_48','https://www.radioresita.ro/','Caras-Severin - Resita - 105,6 MHz - FM','radio_resita.png','radio romania resita ,muzica,stiri,' " +
                    " UNION ALL SELECT 55,'Radio Gold FM','gold fm'," +
                    "'gold_fm_61','https://radiogoldfm.ro/','Ilfov - Bucuresti - 96,9 MHz - FM','gold_fm.png','radio gold fm ,oldies,' " +
                    " UNION ALL SELECT 57,'Radio HiTFM Manele','hitfm manele'," +
                    "'hit_fm_manele_63','https://radiohitfm.net/','internet','Radio_HiTFM_Manele.png','radio hitfm manele ,manele,' " +
                    " UNION ALL SELECT 60,'Radio Noise Rom\u00e2nia','noise romania'," +
                    "'radio_noise','https://www.radionoise.ro/','internet','radio_noise.png','radio noise romania ,dance,' " +
                    " UNION ALL SELECT 64,'Radio 24','24'," +
                    "'radio_24','http://www.radio24.ro/','Ilfov - Bucuresti','radio_24.png','radio 24 ,rock,oldies,pop,' " +
                    " UNION ALL SELECT 67,'KissFM Chisinau - md','kissfm chisinau - md'," +
                    "'KissFM-Chisinau','https://www.kissfm.md/','Republica Moldova, Chisinau, 100,9 MHz','kiss_fm.png','kissfm chisinau - md ,muzica,' " +
                    " UNION ALL SELECT 70,'Radio Noroc - md','noroc - md'," +
                    "'Radio-Noroc','http://www.radionoroc.md/','Republica Moldova, Chisinau, 99.7 MHz','Radio-Noroc.png','radio noroc - md ,populara,pop,' " +
                    " UNION ALL SELECT 71,'Radio Plai - md','plai - md'," +
                    "'Radio-Plai','http://www.radioplai.md/','Republica Moldova, Chisinau, 97.2 MHz','Radio-Plai.png','radio plai - md ,populara,' " +
                    " UNION ALL SELECT 73,'Napoca FM','napoca fm'," +
                    "'NapocaFM','https://napocafm.ro/','','NapocaFM.png','napoca fm ,muzica,stiri,' " +
                    " UNION ALL SELECT 78,'Favorit FM','favorit fm'," +
                    "'favorit_fm_741','http://www.radiofavoritfm.ro/','Bihor, Oradea, 92.6 MHz','logo_favorit.png','favorit fm ,manele,populara,' " +
                    " UNION ALL SELECT 88,'Radio Oastea Domnului','oastea domnului'," +
                    "'oastea_domnului_109','https://oasteadomnului.ro','Doar Internet','Radio_Oastea_Domnului.png','radio oastea domnului ,crestin,' " +
                    " UNION ALL SELECT 91,'Vocea Sperantei','vocea sperantei'," +
                    "'vocea_sperantei_631','https://rvs.ro/','Ilfov, Bucuresti, 94.2 MHz','Radio_Vocea_Sperantei.png','vocea sperantei ,crestin,' " +
                    " UNION ALL SELECT 92,'Filadelfia MD','filadelfia md'," +
                    "'filadelfia_md_744','http://ibizasonica.com','Doar Internet','filadelphia_md.png','filadelfia md ,crestin,' " +
                    " UNION ALL SELECT 96,'Agnus','agnus'," +
                    "'agnus_radio__188','http://agnusradio.ro/','Cluj, Cluj-Napoca, 88.3 MHz','AgnusLogo_transp.png','agnus ,crestin,' " +
                    " UNION ALL SELECT 102,'TLIG Radio','tlig radio'," +
                    "'tlig_radio_-_romanian_667','https://tligradio.org/','internet','RADIO_TLIG.png','tlig radio ,crestin,' " +
                    " UNION ALL SELECT 105,'Radio Dance','dance'," +
                    "'romanian_dance_155','https://radioromanian.ro/','internet','RADIO_DANCE_FM.png','radio dance ,dance,' " +
                    " UNION ALL SELECT 107,'Radio GANGSTA Dance','gangsta dance'," +
                    "'gangsta_dance_419','http://radiogangsta.ro/','internet','radio_gangsta.png','radio gangsta dance ,dance,' " +
                    " UNION ALL SELECT 115,'Radio Liberty FM','liberty fm'," +
                    "'liberty_fm_452','http://www.radioliberty.ro/','internet','radio_liberty.png','radio liberty fm ,manele,dance,house,' " +
                    " UNION ALL SELECT 126,'Radio Manele FM Rom\u00e2nia','manele fm romania'," +
                    "'manele_fm_romania_233','https://fmradiomanele.ro/','internet','Radio_Manele_FM_Romania.png','radio manele fm romania ,manele,' " +
                    " UNION ALL SELECT 130,'Radio Nebunya','nebunya'," +
                    "'nebunya_479','https://www.radionebunya.ro/','internet','radio_nebunya.png','radio nebunya ,manele,' " +
                    " UNION ALL SELECT 131,'Radio PR0-HIT','pr0-hit'," +
                    "'pr0-hit_505','https://radioprohit.ro/','internet','RADIO_PR0_HIT.png','radio pr0-hit ,manele,' " +
                    " UNION ALL SELECT 132,'Radio Manele','manele'," +
                    "'romanian_manele_156','https://radioromanian.ro/','internet','manele_romania.png','radio manele ,manele,' " +
                    " UNION ALL SELECT 133,'Radio Traditional Manele','traditional manele'," +
                    "'traditional_manele_565','http://www.radiotraditional.ro/','internet','traditional_manele.png','radio traditional manele ,manele,' " +
                    " UNION ALL SELECT 134,'Radio X Net','x net'," +
                    "'x_net_593','http://www.radioxnet.ro/','internet','Radio_Ardeleanka.png','radio x net ,manele,' " +
                    " UNION ALL SELECT 136,'Radio Amor Manele','amor manele'," +
                    "'amor_manele_romania_280','http://radio-amor.ro/','internet','Radio_Amor_Manele_Romania.png','radio amor manele ,manele,' " +
                    " UNION ALL SELECT 137,'Radio CopiluMik','copilumik'," +
                    "'copilumik_369','http://www.radiopropopular.com/','internet','Radio_CopiluMik.png','radio copilumik ,manele,' " +
                    " UNION ALL SELECT 138,'Radio Funky','funky'," +
                    "'funky_410','http://www.radiofunky.ro','internet','Radio_Funky.png','radio funky ,manele,' " +
                    " UNION ALL SELECT 142,'Terra FM','terra fm'," +
                    "'TerraFM','https://www.facebook.com/terrafm','Neamt, Piatra Neamt, 89.8 MHz','TerraFM.png','terra fm ,muzica,stiri,' " +
                    " UNION ALL SELECT 146,'Radio KPTV the Rock Station','kptv the rock station'," +
                    "'kptv_203','https://radio.kptv.ro/ro/index.php','internet','radioKPTV_sigla_retus.png','radio kptv the rock station ,rock,' " +
                    " UNION ALL SELECT 149,'Radio Gaga Targu-Mures - HU','gaga targu-mures - hu'," +
                    "'radio_gaga_206','http://www.radiogaga.ro/','internet','radioGaga.png','radio gaga targu-mures - hu ,muzica,' " +
                    " UNION ALL SELECT 153,'Radio Traditional Hip-Hop','traditional hip-hop'," +
                    "'radio_traditional_211','https://www.radiotraditional.ro/','internet','traditional_manele.png','radio traditional hip-hop ,muzica,' " +
                    " UNION ALL SELECT 154,'Radio Traditional Oldies','traditional oldies'," +
                    "'radio_traditional_212','https://www.radiotraditional.ro/','internet','traditional_manele.png','radio traditional oldies ,oldies,' " +
                    " UNION ALL SELECT 155,'Radio Traditional Populara','traditional populara'," +
                    "'radio_traditional_populara_214','https://www.radiotraditional.ro/','internet','traditional_manele.png','radio traditional populara ,muzica,' " +
                    " UNION ALL SELECT 159,'Radio Rom\u00e2nia Muzical','romania muzical'," +
                    "'radio_romania_muzical_218','http://www.srr.ro','internet','radioRomaiaMuzical.png','radio romania muzical ,muzica,cultural,' " +
                    " UNION ALL SELECT 188,'Radio Albena - md','albena - md'," +
                    "'radio_albena_189','http://www.radioalbena.md/','Republica Moldova - Comrat - 95,9 MHz - FM\n" +
                    "                Republica Moldova - Taraclia - 97,5 MHz - FM','radio_albena_189.png','radio albena - md ,oldies,' " +
                    " UNION ALL SELECT 193,'Radio Antena Sibiului','antena sibiului'," +
                    "'radio_antena_sibiului_196','http://www.radiocluj.ro','Sibiu - Sibiu - 95,4 MHz - FM\n" +
                    "                Sibiu - Sibiu - 1593 KHz - AM','radio_cluj_romania.png','radio antena sibiului ,stiri,' " +
                    " UNION ALL SELECT 194,'Radio Rom\u00e2nia Targu Mures Multicultural','romania targu mures multicultural'," +
                    "'radio_romania_tg_mures_multicultural_fm_197','http://www.radiomures.ro','Mures - Targu Mures - 102,9 MHz - FM','RADIO_TARGU_MURES.png','radio romania targu mures multicultural ,stiri,' " +
                    " UNION ALL SELECT 195,'Radio Moldova Tineret - md','moldova tineret - md'," +
                    "'radio_moldova_tineret_198','https://www.trm.md/','Republica Moldova - Balti - 99,4 MHz - FM\n" +
                    "                Republica Moldova - Varnita - 95,4 MHz - FM\n" +
                    "                        Republica Moldova - Nisporeni - 103,8 MHz - FM\n" +
                    "                        Republica Moldova - Copanca - 103,6 MHz - FM\n" +
                    "                        Republica Moldova - Sarata Galbena - 107,1 MHz - FM','radio_moldova_tineret_198.png','radio moldova tineret - md ,stiri,copii,' " +
                    " UNION ALL SELECT 196,'Radio Rom\u00e2nia Interna\u0163ional 3','romania international 3'," +
                    "'radio_romania_international__199','https://www.rri.ro','Ilfov - Bucuresti - ','radio_romania_international__289.png','radio romania international 3 ,stiri,' " +
                    " UNION ALL SELECT 201,'Radio Transilvania Satu Mare','transilvania satu mare'," +
                    "'radio_transilvania_satu_mare_206','https://www.radiotransilvania.ro/','Satu-Mare - Satu Mare - 99 MHz - FM\n" +
                    "                Satu-Mare - Tasnad - 90,1 MHz - FM','radio-transilvania1logo11.png','radio transilvania satu mare ,stiri,' " +
                    " UNION ALL SELECT 209,'Radio Rom\u00e2nia Interna\u0163ional 1','romania international 1'," +
                    "'radio_romania_international_1_217','http://www.rri.ro','Ilfov - Bucuresti - ','radio_romania_international__289.png','radio romania international 1 ,stiri,' " +
                    " UNION ALL SELECT 211,'Radio  Hit','hit'," +
                    "'radio_hit_220','https://www.radiohit.ro/','Iasi - Iasi - 94,9 MHz - FM','radio_hit_220.png','radio  hit ,hituri,' " +
                    " UNION ALL SELECT 217,'Radio Renasterea','renasterea'," +
                    "'radio_renasterea_229','https://radiorenasterea.ro','Bistrita-Nasaud - Bistrita - 102 MHz - FM\n" +
                    "                Cluj - Cluj Napoca - 91 MHz - FM','radio_renasterea_229.png','radio renasterea ,crestin,' " +
                    " UNION ALL SELECT 221,'TANANANA','tananana'," +
                    "'tananana_234','https://tananana.ro/','Constanta - Medgidia - 93,5 MHz - FM\n" +
                    "                Ilfov - Bucuresti - 92,7 MHz - FM\n" +
                    "                        Timis - Timisoara - 89,7 MHz - FM\n" +
                    "                        Vaslui - Husi - 97,6 MHz - FM','tananana_234.png','tananana ,muzica,' " +
                    " UNION ALL SELECT 228,'Unirea FM','unirea fm'," +
                    "'unirea_fm_241','https://www.radiounirea.ro/','Alba - Alba Iulia - 107,2 MHz - FM','unirea_fm_241.png','unirea fm ,muzica,stiri,' " +
                    " UNION ALL SELECT 235,'Radio Arad 99.1 FM','arad 99.1 fm'," +
                    "'radio_arad_1_fm_252','https://www.arad1.ro/','Arad - Arad - 99,1 MHz - FM','radio_arad_1_fm_252.png','radio arad 99.1 fm ,muzica,stiri,' " +
                    " UNION ALL SELECT 243,'Radio Boom','boom'," +
                    "'radio_boom_264','https://radioboom.ro/','Buzau - Ramnicu Sarat - 96,7 MHz - FM','radio_boom_264.png','radio boom ,muzica,stiri,' " +
                    " UNION ALL SELECT 253,'Radio Flacara Rusaliilor','flacara rusaliilor'," +
                    "'radio_flacara_rusaliilor_278','http://www.radioflacararusaliilor.ro','Arad - Sebis - 89,7 MHz - FM','radio_flacara_rusaliilor_278.png','radio flacara rusaliilor ,crestin,' " +
                    " UNION ALL SELECT 254,'Radio Star FM','star fm'," +
                    "'radio_star_fm_280','http://www.radiostar.ro','Brasov - Fagaras - 90,2 MHz - FM','radio_star_fm_280.png','radio star fm ,dance,' " +
                    " UNION ALL SELECT 255,'Radio Sud FM','sud fm'," +
                    "'radio_sud_fm_283','http://www.radiosud.ro','Dolj - Craiova - 97,4 MHz - FM','radio_sud_fm_283.png','radio sud fm ,hituri,' " +
                    " UNION ALL SELECT 258,'Radio Rom\u00e2nia Interna\u0163ional 2','romania international 2'," +
                    "'radio_romania_international__289','https://www.rri.ro','Ilfov - Bucuresti - ','radio_romania_international__289.png','radio romania international 2 ,stiri,' " +
                    " UNION ALL SELECT 261,'West City Radio','west city radio'," +
                    "'west_city_radio_292','https://www.westcityradio.ro/','Timis - Timisoara - 88,8 MHz - FM','west_city_radio_292.png','west city radio ,muzica,stiri,' " +
                    " UNION ALL SELECT 265,'CITY RADIO','city radio'," +
                    "'city_radio_299','https://www.city-radio.ro/','Satu-Mare - Satu Mare - Szatmarnemeti - 106,4 MHz - FM\n" +
                    "                Satu-Mare - Carei - Nagykaroly - 93,8 MHz - FM','city_radio_299.png','city radio ,muzica,stiri,' " +
                    " UNION ALL SELECT 266,'Radio Slager - Sfantul Gheorghe','slager - sfantul gheorghe'," +
                    "'slager_radio_301','https://slagerradio.ro','Covasna - Sfantul Gheorghe - 105,9 MHz - FM','slager_radio_301.png','radio slager - sfantul gheorghe ,muzica,stiri,' " +
                    " UNION ALL SELECT 267,'DIGI FM','digi fm'," +
                    "'digi_fm_302','https://www.digifm.ro/','Arad - 105,3 MHz\n" +
                    "                B\u0103neasa Dobrogea Sud - 93,9 MHz\n" +
                    "                        Bac\u0103u - 91,8 MHz\n" +
                    "                        Baia Mare - 105,3 MHz\n" +
                    "                        B\u00e2rlad - 95,7 MHz\n" +
                    "                        Bihor - 107,9 MHz\n" +
                    "                        Bistri\u021ba - 107,8 MHz\n" +
                    "                        Boto\u0219ani - 96,7 MHz\n" +
                    "                        Bra\u0219ov - 100,7 MHz\n" +
                    "                        Bucure\u0219ti - 97,9 MHz\n" +
                    "                        Buz\u0103u - 94,7 MHz\n" +
                    "                        C\u00e2mpulung Moldovenesc - 104,8 MHz\n" +
                    "                        Cluj-Napoca - 104,5 MHz\n" +
                    "                        Com\u0103ne\u0219ti - 98,5 MHz\n" +
                    "                        Constan\u021ba - 96,2 MHz\n" +
                    "                        Craiova - 105,5 MHz\n" +
                    "                        Deva - 95,9 MHz\n" +
                    "                        Drobeta-Turnu Severin - 107,9 MHz\n" +
                    "                        Foc\u0219ani - 90,0 MHz\n" +
                    "                        Gala\u021bi - 92,0 MHz\n" +
                    "                        Gheorgheni - 91,4 MHz\n" +
                    "                        Ia\u0219i - 99,2 MHz\n" +
                    "                        Negre\u0219ti-Oa\u0219 - 107,4 MHz\n" +
                    "                        Novaci - 100,7 MHz\n" +
                    "                        Oradea - 107,6 MHz\n" +
                    "                        Petro\u0219ani - 98,5 MHz\n" +
                    "                        Ploie\u0219ti - 99,6 MHz\n" +
                    "                        R\u00e2mnicu V\u00e2lcea - 94,3 MHz\n" +
                    "                        Re\u0219i\u021ba - 88,5 MHz\n" +
                    "                        Satu Mare - 104,0 MHz\n" +
                    "                        Sibiu - 92,4 MHz\n" +
                    "                        Sighi\u0219oara - IN CURAND\n" +
                    "                        Suceava - 103,4 MHz\n" +
                    "                        T\u00e2rgu Mure\u0219 - 89,1 MHz\n" +
                    "                        Timi\u0219oara - 91,3 MHz\n" +
                    "                        Topli\u021ba - 102,3 MHz\n" +
                    "                        V\u0103ratec - 88,4 MHz\n" +
                    "                        Voineasa - 104,2 MHz\n" +
                    "                        Zal\u0103u - 101,6 MHz','digi_fm_302.png','digi fm ,muzica,stiri,' " +
                    " UNION ALL SELECT 268,'Mix Music','mix music'," +
                    "'mix_music_303','http://mixmusicradio.ro/','','mix_music_303.png','mix music ,house,hituri,' " +
                    " UNION ALL SELECT 270,'Radio 7','7'," +
                    "'radio_7_305','http://www.radio-seven.ro/','','radio_7_305.png','radio 7 '",

            "INSERT INTO \"Station_indexes\" (\"name\",\"size\",\"position\") " +
                    " SELECT '#',2,0 " +
                    " UNION ALL SELECT 'a',6,2 " +
                    " UNION ALL SELECT 'b',2,8 " +
                    " UNION ALL SELECT 'c',3,10 " +
                    " UNION ALL SELECT 'd',2,13 " +
                    " UNION ALL SELECT 'e',1,15 " +
                    " UNION ALL SELECT 'f',4,16 " +
                    " UNION ALL SELECT 'g',3,20 " +
                    " UNION ALL SELECT 'h',2,23 " +
                    " UNION ALL SELECT 'i',3,25 " +
                    " UNION ALL SELECT 'j',0,28 " +
                    " UNION ALL SELECT 'k',3,28 " +
                    " UNION ALL SELECT 'l',1,31 " +
                    " UNION ALL SELECT 'm',6,32 " +
                    " UNION ALL SELECT 'n',4,38 " +
                    " UNION ALL SELECT 'o',2,42 " +
                    " UNION ALL SELECT 'p',6,44 " +
                    " UNION ALL SELECT 'q',0,50 " +
                    " UNION ALL SELECT 'r',11,50 " +
                    " UNION ALL SELECT 's',4,61 " +
                    " UNION ALL SELECT 't',11,65 " +
                    " UNION ALL SELECT 'u',2,76 " +
                    " UNION ALL SELECT 'v',2,78 " +
                    " UNION ALL SELECT 'w',1,80 " +
                    " UNION ALL SELECT 'x',1,81 " +
                    " UNION ALL SELECT 'y',0,82 " +
                    " UNION ALL SELECT 'z',2,82",

            "INSERT INTO \"Genre\" (\"_id\",\"name\") " +
                    " SELECT 1,'manele music' " +
                    " UNION ALL SELECT 2,'music top hits' " +
                    " UNION ALL SELECT 3,'rock music' " +
                    " UNION ALL SELECT 4,'contemporary music' " +
                    " UNION ALL SELECT 5,'Pop' " +
                    " UNION ALL SELECT 6,'etno music' " +
                    " UNION ALL SELECT 7,'news' " +
                    " UNION ALL SELECT 8,'entertainment' " +
                    " UNION ALL SELECT 9,'dance music' " +
                    " UNION ALL SELECT 10,'house music' " +
                    " UNION ALL SELECT 11,'cultural' " +
                    " UNION ALL SELECT 12,'christian' " +
                    " UNION ALL SELECT 13,'music' " +
                    " UNION ALL SELECT 14,'jazz music' " +
                    " UNION ALL SELECT 15,'oldies' " +
                    " UNION ALL SELECT 16,'sport' " +
                    " UNION ALL SELECT 17,'kids' " +
                    " UNION ALL SELECT 18,'chillout music' " +
                    " UNION ALL SELECT 19,'african' " +
                    " UNION ALL SELECT 20,'asian' " +
                    " UNION ALL SELECT 21,'Bengali' " +
                    " UNION ALL SELECT 22,'classic musix' " +
                    " UNION ALL SELECT 23,'community' " +
                    " UNION ALL SELECT 24,'drama' " +
                    " UNION ALL SELECT 25,'family' " +
                    " UNION ALL SELECT 26,'Gujarati' " +
                    " UNION ALL SELECT 27,'Hindi' " +
                    " UNION ALL SELECT 28,'other languages' " +
                    " UNION ALL SELECT 29,'Punjabi' " +
                    " UNION ALL SELECT 30,'student' " +
                    " UNION ALL SELECT 31,'talk show' " +
                    " UNION ALL SELECT 32,'Urdu'"
    };

    // Statements that replace outdated stations, streams and genres and rebuild the station index.
    public static final String[] updateScripts = {

            "DELETE FROM \"Stations\" " +
                    " WHERE \"Stations\".\"_id\" IN (19,23,39,41,51,52,67,102,137,149,153,159,194,195,211,261,265)",

            "INSERT INTO \"Stations\" (\"_id\", \"name\", \"sort_name\", \"ident\", \"url\", \"carrier\", \"icon\", \"name_no_diacritics\") " +
                    "SELECT '19', 'Radio Bucure\u015fti FM', 'bucuresti fm', 'bucuresti_fm_12', 'http://www.bucurestifm.ro', 'Ilfov - Bucuresti - 98,3 MHz -', 'logo-bfm.png', 'radio bucuresti fm,hituri,stiri,' " +
                    " UNION ALL SELECT '23', 'Radio Some\u015f', 'somes', '16', 'https://www.radiosomes.ro/', 'Bistrita-Nasaud - Bistrita - 9', 'radio_somes.png', 'radio somes,populara,stiri,' " +
                    " UNION ALL SELECT '39', 'Radio Rom\u00e2nia Tg Mure\u015f', 'romania tg mures', 'radio_tg_mures_34', 'https://www.radiomures.ro/', 'Brasov - Brasov - 1197 KHz - A', 'RADIO_TARGU_MURES.png', 'radio romania tg mures,muzica,stiri,' " +
                    " UNION ALL SELECT '41', 'Radio Rom\u00e2nia Constan\u0163a', 'romania constanta', 'radio_constanta_36', 'http://www.radioconstanta.ro', 'Constanta - Constanta - 100,1 ', 'radio-constanta.png', 'radio romania constanta,muzica,stiri,' " +
                    " UNION ALL SELECT '51', 'Radio Timi\u015foara FM 105.9', 'timisoara fm 105.9', 'radio_timisv_47', 'http://www.radiotimisoara.ro/', 'Timis - Timisoara - 105,9 MHz ', 'radio_timisoara.png', 'radio timisoara fm 105.9,muzica,stiri,' " +
                    " UNION ALL SELECT '52', 'Radio Rom\u00e2nia Re\u015fi\u0163a', 'romania resita', 'radio_resita_48', 'https://www.radioresita.ro/', 'Caras-Severin - Resita - 105,6', 'radio_resita.png', 'radio romania resita,muzica,stiri,' " +
                    " UNION ALL SELECT '67', 'KissFM Chi\u015fin\u0103u - md', 'kissfm chisinau - md', 'KissFM-Chisinau', 'https://www.kissfm.md/', 'Republica Moldova, Chisinau, 1', 'kiss_fm.png', 'kissfm chisinau - md,muzica,' " +
                    " UNION ALL SELECT '102', 'TLIG Radio', 'tlig', 'tlig_radio_-_romanian_667', 'https://tligradio.org/', 'internet', 'RADIO_TLIG.png', 'tlig radio,crestin,' " +
                    " UNION ALL SELECT '137', 'Radio CopiluMik', 'copilumik', 'copilumik_369', 'http://www.RadioCopilumik.com/', 'internet', 'Radio_CopiluMik.png', 'radio copilumik,manele,' " +
                    " UNION ALL SELECT '149', 'Radio Gaga T\u00e2rgu-Mure\u015f - HU', 'gaga targu-mures - hu', 'radio_gaga_206', 'http://www.radiogaga.ro/', 'internet', 'radioGaga.png', 'radio gaga targu-mures - hu,muzica,' " +
                    " UNION ALL SELECT '153', 'Radio Traditional Hip-Hop', 'traditional hip-hop', 'radio_traditional_211', 'http://www.radiotraditional.ro/', 'internet', 'traditional_manele.png', 'radio traditional hip-hop,muzica,' " +
                    " UNION ALL SELECT '159', 'Radio Rom\u00e2nia Muzical', 'romania muzical', 'radio_romania_muzical_218', 'http://muzical.srr.ro/', 'internet', 'radioRomaiaMuzical.png', 'radio romania muzical,muzica,cultural,' " +
                    " UNION ALL SELECT '194', 'Radio Rom\u00e2nia T\u00e2rgu Mure\u015f Multicultural', 'romania targu mures multicultural', 'radio_romania_tg_mures_multicultural_fm_197', 'http://www.radiomures.ro', 'Mures - Targu Mures - 102,9 MH', 'RADIO_TARGU_MURES.png', 'radio romania targu mures multicultural,stiri,' " +
                    " UNION ALL SELECT '195', 'Radio Moldova Tineret - md', 'moldova tineret - md', 'radio_moldova_tineret_198', 'https://www.trm.md/', 'Republica Moldova - Balti - 99', 'Radio-Moldova-National.png', 'radio moldova tineret - md,stiri,copii,' " +
                    " UNION ALL SELECT '211', 'Radio  Hit', 'hit', 'radio_hit_220', 'https://www.radiohit.ro/', 'Iasi - Iasi - 94,9 MHz - FM', 'radio_hit_220.png', 'radio  hit,hituri,' " +
                    " UNION ALL SELECT '261', 'West City Radio', 'west city', 'west_city_radio_292', 'https://www.westcityradio.ro/', 'Timis - Timisoara - 88,8 MHz -', 'west_city_radio_292.png', 'west city radio,muzica,stiri,' " +
                    " UNION ALL SELECT '265', 'CITY RADIO', 'city', 'city_radio_299', 'https://www.city-radio.ro/', 'Satu-Mare - Satu Mare - Szatma', 'city_radio_299.png', 'city radio,muzica,stiri,' " +
                    " UNION ALL SELECT '1', 'Radio Transilvania Oradea', 'transilvania oradea', 'trans_oradea_52', 'https://radiotransilvania.ro/helyseg/2/oradea', 'Bihor, Oradea, 97.2 MHz', 'radio-transilvania1logo11.png', 'radio transilvania oradea,muzica,stiri,' " +
                    " UNION ALL SELECT '2', 'Radio Transilvania Cluj Napoca', 'transilvania cluj napoca', 'trans_cluj_51', 'https://radiotransilvania.ro/helyseg/3/cluj-napoca', 'Cluj, Cluj-Napoca, 94.5 MHz', 'radio-transilvania1logo11.png', 'radio transilvania cluj napoca,muzica,stiri,' " +
                    " UNION ALL SELECT '3', 'Radio Transilvania Ale\u015fd', 'transilvania alesd', 'trans_Alesd_53', 'https://radiotransilvania.ro/helyseg/9/alesd', 'Bihor, Alesd, 95.8 MHz', 'radio-transilvania1logo11.png', 'radio transilvania alesd,muzica,stiri,' " +
                    " UNION ALL SELECT '4', 'Radio Transilvania Bistri\u0163a', 'transilvania bistrita', 'trans_bistrita_54', 'https://radiotransilvania.ro/helyseg/7/bistrita', 'Bistrita-Nasaud, Bistrita, 94.', 'radio-transilvania1logo11.png', 'radio transilvania bistrita,muzica,stiri,' " +
                    " UNION ALL SELECT '6', 'Radio Transilvania Ludu\u015f', 'transilvania ludus', 'trans_ludus_57', 'https://radiotransilvania.ro/helyseg/8/ludus', 'Mures, Ludus, 100.4 MHz', 'radio-transilvania1logo11.png', 'radio transilvania ludus,muzica,stiri,' " +
                    " UNION ALL SELECT '7', 'Radio Transilvania Carei', 'transilvania carei', 'trans_carei_58', 'https://radiotransilvania.ro/helyseg/10/carei', 'Satu-Mare, Satu Mare, 95.2 MHz', 'radio-transilvania1logo11.png', 'radio transilvania carei,muzica,stiri,' " +
                    " UNION ALL SELECT '8', 'Radio Transilvania Baia Mare', 'transilvania baia mare', 'trans_baia_mare_59', 'https://radiotransilvania.ro/helyseg/5/baia-mare', 'Maramures, Baia Mare, 106.1 MH', 'radio-transilvania1logo11.png', 'radio transilvania baia mare,muzica,stiri,' " +
                    " UNION ALL SELECT '10', 'Radio 21', '21', 'Radio21_3', 'http://www.radio21.ro/', 'Alba - Alba Iulia - 97,7 MHz -', 'logo_radio_21.png', 'radio 21,muzica,stiri,' " +
                    " UNION ALL SELECT '20', 'Magic FM', 'magic fm', 'magic_fm_13', 'https://www.magicfm.ro', 'Arad - Arad - 92,7 MHz - FM', 'magic_fm_top_logo_big.png', 'magic fm,oldies,' " +
                    " UNION ALL SELECT '21', 'National FM', 'national fm', 'national_fm_14', 'http://www.nationalfm.ro/', 'Alba - Blaj - 99,4 MHz - FM', 'national_fm.png', 'national fm,muzica,' " +
                    " UNION ALL SELECT '30', 'Romantic FM', 'romantic fm', 'Romantic_22', 'https://romanticfm.ro', 'internet', 'romantic_fm.png', 'romantic fm,oldies,' " +
                    " UNION ALL SELECT '34', 'Radio Braila Dens FM', 'braila dens fm', 'DENS_27', 'http://radiobrailadensfm.webs.com/', 'Braila - Braila - 104,4 MHz - ', 'dens_fm_braila.png', 'radio braila dens fm,manele,dance,stiri,' " +
                    " UNION ALL SELECT '36', 'CFM Constan\u0163a 92.9 FM', 'cfm constanta 92.9 fm', 'CFMCLUB_29', 'http://www.radiocfm.ro/', 'Constanta - Constanta - 92,9 M', 'logo_header_radio_cfm_constanta.png', 'cfm constanta 92.9 fm,house,dance,hituri,' " +
                    " UNION ALL SELECT '49', 'Radio Super FM Bra\u015fov', 'super fm brasov', 'radio_super_fm_45', 'https://superfm.ro/', 'internet', 'SUPER_FM.png', 'radio super fm brasov,manele,' " +
                    " UNION ALL SELECT '53', 'Rock FM', 'rock fm', 'rock_fm_49', 'https://www.rockfm.ro', 'Bistrita-Nasaud - Bistrita - 8', 'logo-rockfm.png', 'rock fm,rock,' " +
                    " UNION ALL SELECT '54', 'Radio Guerrilla', 'guerrilla', 'guerilla_50', 'https://www.guerrillaradio.ro/', 'Botosani - Darabani - 97,6 MHz', 'guerilla.png', 'radio guerrilla,hituri,pop,' " +
                    " UNION ALL SELECT '58', 'Radio 69 Rom\u00e2nia', '69 romania', 'radio_69_64', 'http://radio69romania.ro/', 'internet', 'radio60.png', 'radio 69 romania,manele,dance,house,' " +
                    " UNION ALL SELECT '61', 'Radio Oldies Rom\u00e2nia', 'oldies romania', 'radio_oldies', 'https://www.radiooldies.ro/', 'internet', 'radio_oldies.png', 'radio oldies romania,oldies,' " +
                    " UNION ALL SELECT '62', 'Blue Jazz Radio', 'blue jazz', 'jazz_radio', 'http://www.clasicradio.ro/', 'internet', 'jazz_radio.png', 'blue jazz radio,jazz,' " +
                    " UNION ALL SELECT '66', 'Hit FM Best hits - md', 'hit fm best hits - md', 'Hit-FM-Moldova-best', 'http://hitfm.md/', 'Republica Moldova, Chisinau, 1', 'Hit-FM-Moldova.png', 'hit fm best hits - md,muzica,' " +
                    " UNION ALL SELECT '69', 'Radio Moldova Actualit\u0103\u0163i - md', 'moldova actualitati - md', 'Radio-Moldova-Actualitati', 'http://www.trm.md/', 'Republica Moldova, Edinet, 101', 'Radio-Moldova-National.png', 'radio moldova actualitati - md,stiri,' " +
                    " UNION ALL SELECT '72', 'Radio ZUM - md', 'zum - md', 'Radio-ZUM', 'http://www.radiozum.md', 'Republica Moldova, Chisinau, 9', 'Radio-ZUM.png', 'radio zum - md,muzica,' " +
                    " UNION ALL SELECT '76', 'Capital FM Manele', 'capital fm manele', 'capital_fm_209', 'http://www.capitalfm.ro', 'internet', 'Radio_Capital_FM.png', 'capital fm manele,manele,dance,' " +
                    " UNION ALL SELECT '81', 'Radio Ardeal', 'ardeal', 'ardeleanka_686', 'https://xat.com/radio_ardeal_romania', 'internet', 'Radio_Ardeleanka.png', 'radio ardeal,manele,populara,' " +
                    " UNION ALL SELECT '85', 'Radio Armonia', 'armonia', 'armonia_323', 'http://www.radioarmonia.ro', 'Doar Internet', 'Radio_Armonia.png', 'radio armonia,crestin,' " +
                    " UNION ALL SELECT '86', 'Vocea Evangheliei Cluj', 'vocea evangheliei cluj', 'vocea_evangheliei_cluj_628', 'http://rvecj.ro/', 'Cluj, Cluj-Napoca, 88.3 MHz', 'Radio_Vocea_Evangheliei.png', 'vocea evangheliei cluj,crestin,' " +
                    " UNION ALL SELECT '103', 'Radio MARIA - HU', 'maria - hu', 'maria_romania_-_hungarian_465', 'http://www.mariaradio.ro/', 'internet', 'Radio_Maria_Romania.png', 'radio maria - hu,crestin,' " +
                    " UNION ALL SELECT '104', 'Radio MARIA', 'maria', 'maria_romania_-_RO_465', 'http://www.radiomaria.ro/', 'internet', 'Radio_Maria_Romania.png', 'radio maria,crestin,' " +
                    " UNION ALL SELECT '106', '247FM DANCE', '247fm dance', 'radio247fm_dance_305', 'http://www.radio247fm.ro/dance/', 'internet', 'RADIO_DANCE_247.png', '247fm dance,dance,rock,' " +
                    " UNION ALL SELECT '108', 'Radio GMusic Dance', 'gmusic dance', 'gmusic_421', 'http://radiogmusic.com/home/', 'internet', 'Radio_GMusic.png', 'radio gmusic dance,dance,house,' " +
                    " UNION ALL SELECT '109', 'Radio GMusic Retro', 'gmusic retro', 'gmusic_422', 'http://www.radiogmusic.com', 'internet', 'Radio_GMusic.png', 'radio gmusic retro,oldies,' " +
                    " UNION ALL SELECT '110', 'Radio GMusic Rock', 'gmusic rock', 'gmusic_423', 'http://www.radiogmusic.com', 'internet', 'Radio_GMusic.png', 'radio gmusic rock,rock,' " +
                    " UNION ALL SELECT '112', 'Radio Taraf PETRECERE', 'taraf petrecere', 'radio_taraf_112', 'http://www.radiotaraf.ro/', 'internet', 'RADIO_TARAF.png', 'radio taraf petrecere,dance,house,' " +
                    " UNION ALL SELECT '120', 'Radio Mynele', 'mynele', 'mynele_476', 'http://www.radiomynele.ro', 'internet', 'RADIO_MYNELE.png', 'radio mynele,manele,' " +
                    " UNION ALL SELECT '124', 'Radio Manele FM', 'manele fm', 'manele_fm_464', 'http://www.radiomanelefm.ro', 'internet', 'Radio_Manele_FM.png', 'radio manele fm,manele,' " +
                    " UNION ALL SELECT '129', 'Radio Iubire Rom\u00e2nia', 'iubire romania', 'iubire_romania_443', 'http://www.radioiubire.net', 'internet', 'Radio_Iubire_Romania.png', 'radio iubire romania,manele,' " +
                    " UNION ALL SELECT '139', 'Radio Delta Tulcea', 'delta tulcea', 'Radio_Delta_Tulcea', 'http://www.radiodelta.ro/', 'Tulcea, Tulcea, 95.8 MHz', 'Radio_Delta_Tulcea.png', 'radio delta tulcea,dance,' " +
                    " UNION ALL SELECT '140', 'Muntenia FM', 'muntenia fm', 'MunteniaFM', 'http://munteniafm.ro/', 'Arges, Pitesti, 105.7 MHz', 'MunteniaFM.png', 'muntenia fm,dance,' " +
                    " UNION ALL SELECT '145', 'Fun FM Miercurea Ciuc - HU', 'fun fm miercurea ciuc - hu', 'FunFm_202', 'http://www.funfm.ro/', 'Miercurea ciuc, 87.6 fm', 'funFMMiercureaCiuc.png', 'fun fm miercurea ciuc - hu,dance,' " +
                    " UNION ALL SELECT '148', 'Gherla FM', 'gherla fm', 'gherla_fm_205', 'http://gherlafm.ro/', 'internet', 'gherla_fm.png', 'gherla fm,muzica,stiri,' " +
                    " UNION ALL SELECT '152', 'Radio Fan', 'fan', 'radio_fan_210', 'http://www.radio-fan.ro/', 'internet', 'radioFan.png', 'radio fanradio fanradio fanradio fan ' " +
                    " UNION ALL SELECT '156', 'Radio Prahova 99.2', 'prahova 99.2', 'radio_prahova_215', 'http://www.radioprahova.ro/', 'internet', 'radioPrahova.png', 'radio prahova 99.2,rock,' " +
                    " UNION ALL SELECT '157', 'Radio Bandit', 'bandit', 'radio_bandit_216', 'http://www.radiobandit.ro/', 'internet', 'RadiBandit.png', 'radio bandit,muzica,' " +
                    " UNION ALL SELECT '158', 'Radio Mafia', 'mafia', 'radio_mafia_217', 'http://live.radiomafia.ro:7080/;*.mp3', 'internet', 'radioMafia.png', 'radio mafia,muzica,' " +
                    " UNION ALL SELECT '173', 'Radio 3Net', '3net', 'radio_3net_223', 'http://www.radio3net.ro', 'internet', 'radio3net.png', 'radio 3net,muzica,stiri,' " +
                    " UNION ALL SELECT '176', 'Radio eTeatru', 'eteatru', 'eteatru_226', 'https://www.eteatru.ro/', 'internet', 'eteatru.png', 'radio eteatru,cultural,' " +
                    " UNION ALL SELECT '179', 'Impact FM', 'impact fm', 'impact_fm_179', 'http://www.impactfm.ro/', 'Iasi - Pascani - 103,9 MHz - F', 'impact_fm_179.png', 'impact fm,muzica,stiri,' " +
                    " UNION ALL SELECT '180', 'Radio Transilvania Medias', 'transilvania medias', 'radio_transilvania_turda_180', 'https://radiotransilvania.ro/helyseg/13/medias', 'Cluj - Turda - 89,9 MHz - FM_C', 'radio-transilvania1logo11.png', 'radio transilvania medias,stiri,' " +
                    " UNION ALL SELECT '182', 'VIVA FM SUCEAVA 93.7 FM', 'viva fm suceava 93.7 fm', 'viva_fm_suceava_182', 'http://www.vivafm.ro', 'Suceava - Suceava - 93,7 MHz -', 'viva_fm_suceava_182.png', 'viva fm suceava 93.7 fm,muzica,stiri,' " +
                    " UNION ALL SELECT '184', 'Radio Eveniment', 'eveniment', 'radio_eveniment_184', 'http://evenimentsibiu.ro/', 'Sibiu - Sibiu - 103,2 MHz - FM', 'radio_eveniment_184.png', 'radio eveniment,dance,populara,manele,' " +
                    " UNION ALL SELECT '185', 'Radio Sepsi - Sfantu Gheorghe', 'sepsi - sfantu gheorghe', 'sepsi_radio_186', 'http://www.sepsiradio.ro/', 'Covasna - Sfantu Gheorghe - 98', 'sepsi_radio_186.png', 'radio sepsi - sfantu gheorghe,populara,muzica,' " +
                    " UNION ALL SELECT '191', 'Radio Dada', 'dada', 'radio_dada_194', 'http://www.radiodada.ro', 'Vrancea - Focsani - 106,6 MHz ', 'radio_dada_194.png', 'radio dada,house,' " +
                    " UNION ALL SELECT '192', 'Stil FM Dej', 'stil fm dej', 'stil_fm_dej_195', 'http://www.stilfmdej.ro', 'Cluj - Dej - 106,1 MHz - FM', 'stil_fm_dej_195.png', 'stil fm dej,muzica,stiri,' " +
                    " UNION ALL SELECT '198', 'Radio RETRO - Miercurea Ciuc', 'retro - miercurea ciuc', 'retro_radio_202', 'http://www.radioretro.ro', 'Harghita - Miercurea Ciuc - 88', 'retro_radio_202.png', 'radio retro - miercurea ciuc,populara,oldies,' " +
                    " UNION ALL SELECT '200', 'Radio SMILE FM', 'smile fm', 'radio_smile_fm_204', 'http://www.smilefm.ro', 'Vaslui - Negresti - 93,2 MHz -', 'radio_smile_fm_204.png', 'radio smile fm,muzica,stiri,' " +
                    " UNION ALL SELECT '204', 'Radio Lumina', 'lumina', 'radio_lumina_211', 'http://www.radiolumina.ro', 'Mehedinti - Drobeta Turnu Seve', 'radio_lumina_211.png', 'radio lumina,crestin,' " +
                    " UNION ALL SELECT '207', 'Radio Voces Campi', 'voces campi', 'radio_voces_campi_215', 'http://www.radiovocescampi.ro', 'Calarasi - Calarasi - 101,1 MH', 'radio_voces_campi_215.png', 'radio voces campi,muzica,stiri,' " +
                    " UNION ALL SELECT '210', 'JurnalFM - md', 'jurnalfm - md', 'jurnalfm_218', 'http://www.jurnalfm.md/', 'Republica Moldova - Chisinau -', 'jurnalfm_218.png', 'jurnalfm - md,stiri,muzica,' " +
                    " UNION ALL SELECT '218', 'Radio TOP Suceava', 'top suceava', 'radio_top_suceava_230', 'http://www.radiotop.ro/', 'Suceava - Suceava - 104 MHz - ', 'radio_top_suceava_230.png', 'radio top suceava,hituri,' " +
                    " UNION ALL SELECT '219', 'Joy FM', 'joy fm', 'joy_fm_231', 'https://www.joyfm.ro/', 'Alba - Vladimirescu - 93,4 MHz', 'joy_fm_231.png', 'joy fm,crestin,cultural,muzica,' " +
                    " UNION ALL SELECT '222', 'Radio Paprika - hu', 'paprika - hu', 'paprika_radio_235', 'http://www.paprikaradio.ro/', 'Cluj - Cluj-Napoca - 95,1 MHz ', 'paprika_radio_235.png', 'radio paprika - hu,stiri,' " +
                    " UNION ALL SELECT '224', 'Radio Blaj', 'blaj', 'radio_blaj_237', 'https://www.radioblaj.ro/', 'Alba - Blaj - 96,2 MHz - FM', 'radio_blaj_237.png', 'radio blaj,stiri,oldies,' " +
                    " UNION ALL SELECT '226', 'Dream FM', 'dream fm', 'dream_fm_239', 'http://www.dreamfm.ro', 'Bacau - Bacau - 98 MHz - FM_Ba', 'dream_fm_239.png', 'dream fm,muzica,stiri,' " +
                    " UNION ALL SELECT '233', 'NovaFM 98,2', 'novafm 98,2', 'novafm__248', 'http://radio.novapress.ro/', 'Brasov - Brasov - 98,2 MHz - F', 'novafm__248.png', 'novafm 98,2,2,2,2 ,hituri,' " +
                    " UNION ALL SELECT '234', 'Radio Reintregirea', 'reintregirea', 'radio_reintregirea_251', 'https://reintregirea.ro', 'Alba - Alba Iulia - 89,6 MHz -', 'radio_reintregirea_251.png', 'radio reintregirea,crestin,' " +
                    " UNION ALL SELECT '236', 'Radio Balada', 'balada', 'radio_balada_253', 'http://www.baladafm.ro/index.php/asculta-on-line-balada-fm', 'Bistrita-Nasaud - Bistrita - 9', 'radio_balada_253.png', 'radio balada,populara,muzica,' " +
                    " UNION ALL SELECT '237', 'BANAT FM', 'banat fm', 'banat_fm_254', 'http://banatfm.ro/', 'Caras-Severin - Resita - 101,2', 'banat_fm_254.png', 'banat fm,muzica,stiri,' " +
                    " UNION ALL SELECT '239', 'Radio Bra\u015fov', 'brasov', 'radio_brasov_257', 'http://www.radiobrasov.ro/', 'Brasov - Brasov - 87,8 MHz - F', 'radio_brasov_257.png', 'radio brasov,muzica,stiri,' " +
                    " UNION ALL SELECT '242', 'BigFM Deva', 'bigfm deva', 'bigfm_deva_263', 'http://www.big-fm.ro/', 'Hunedoara - Deva - 92,6 MHz - ', 'bigfm_deva_263.png', 'bigfm deva,muzica,stiri,' " +
                    " UNION ALL SELECT '256', 'Radio Sighet', 'sighet', 'radio_sighet_286', 'http://www.radiocluj.ro/radiosighet/', 'Maramures - Sighet - 1404 KHz ', 'radio_cluj_romania.png', 'radio sighet,muzica,stiri,' " +
                    " UNION ALL SELECT '262', 'VIVA FM BOTOSANI 106.3 FM', 'viva fm botosani 106.3 fm', 'viva_fm_falticeni_295', 'http://www.vivafm.ro', 'Suceava - Falticeni - 97,8 MHz', 'viva_fm_suceava_182.png', 'viva fm botosani 106.3 fm,stiri,muzica,' " +
                    " UNION ALL SELECT '264', 'Radio Dobrogea', 'dobrogea', 'radio_dobrogea_297', 'http://www.radiodobrogea.ro/', 'Constanta - Constanta - 99,7 M', 'radio_dobrogea_297.png', 'radio dobrogea,crestin,' " +
                    " UNION ALL SELECT '326', 'Radio Transilvania Zal\u0103u', 'transilvania zalau', 'radio_transilvania_zal\u0103u326', 'https://radiotransilvania.ro/helyseg/6/zalau', 'Cluj, Cluj-Napoca, 94.5 MHz', 'radio-transilvania1logo11.png', 'radio transilvania zalau,muzica,stiri,' " +
                    " UNION ALL SELECT '327', 'Radio Moldova - md', 'moldova - md', 'radio_moldova_-_md327', 'http://www.trm.md/', 'Republica Moldova, Edinet, 101', 'Radio-Moldova-National.png', 'radio moldova - md,stiri,' " +
                    " UNION ALL SELECT '328', 'Hit FM Hot hits - md', 'hit fm hot hits - md', 'hit_fm_hot_hits_-_md328', 'http://hitfm.md/', 'Republica Moldova, Chisinau, 1', 'Hit-FM-Moldova.png', 'hit fm hot hits - md,muzica,' " +
                    " UNION ALL SELECT '329', 'Hit FM 101.7 FM - md', 'hit fm 101.7 fm - md', 'hit_fm_101.7_fm_-_md329', 'http://hitfm.md/', 'Republica Moldova, Chisinau, 1', 'Hit-FM-Moldova.png', 'hit fm 101.7 fm - md,muzica,' " +
                    " UNION ALL SELECT '330', 'Radio  Tranquila  Manele', 'tranquila  manele', 'radio__tranquila__manele330', 'https://www.radio21fm.net/', 'internet', 'radio_tranquila_manele.png', 'radio  tranquila  manele,manele,dance,' " +
                    " UNION ALL SELECT '331', 'Radio Ego Manele', 'ego manele', 'radio_ego_manele331', 'https://radioeclipse.ro', 'internet', 'Radio_Ardeleanka.png', 'radio ego manele,manele,dance,' " +
                    " UNION ALL SELECT '332', 'Euro Manele', 'euro manele', 'euro_manele332', 'https://xat.com/RadioEuroManele', 'internet', 'Radio_Ardeleanka.png', 'euro manele,manele,dance,' " +
                    " UNION ALL SELECT '333', 'Radio Alpin Romania', 'alpin romania', 'radio_alpin_romania333', 'http://xat.com/dragostea_si_prietenii', 'internet', 'Radio_Ardeleanka.png', 'radio alpin romania,manele,dance,' " +
                    " UNION ALL SELECT '334', 'Jurnal Fm Romania', 'jurnal fm romania', 'jurnal_fm_romania334', 'https://www.jurnalfm.ro/', 'Republica Moldova - Chisinau -', 'logo_jurnal_fm.png', 'jurnal fm romania,stiri,muzica,' " +
                    " UNION ALL SELECT '335', 'Radio Moldova Muzical - md', 'moldova muzical - md', 'radio_moldova_muzical_-_md335', 'https://www.trm.md/', 'Republica Moldova - Balti - 99', 'Radio-Moldova-National.png', 'radio moldova muzical - md,stiri,copii,' " +
                    " UNION ALL SELECT '336', 'Radio Oltenia - Craiova', 'oltenia - craiova', 'radio_oltenia_-_craiova336', 'http://www.radiocraiova.ro', 'Dolj - 603 KHz - AM', 'radio_craiova.png', 'radio oltenia - craiova,muzica,populara,stiri,' " +
                    " UNION ALL SELECT '337', 'Radio Timi\u015foara 630 kHz', 'timisoara 630 khz', 'radio_timi\u015foara_630_khz337', 'http://www.radiotimisoara.ro/', 'Timis - Timisoara - 105,9 MHz ', 'radio_timisoara.png', 'radio timisoara 630 khz,muzica,stiri,' " +
                    " UNION ALL SELECT '338', 'Radio Timi\u015foara FM & Arad FM 102.9', 'timisoara fm & arad fm 102.9', 'radio_timi\u015foara_fm_&_arad_fm_102.9338', 'http://www.radiotimisoara.ro/', 'Timis - Timisoara - 105,9 MHz ', 'radio_timisoara.png', 'radio timisoara fm & arad fm 102.9,muzica,stiri,' " +
                    " UNION ALL SELECT '339', 'Radio Taraf PETRECERE', 'taraf petrecere', 'radio_taraf_petrecere339', 'http://www.radiotaraf.ro/', 'internet', 'RADIO_TARAF.png', 'radio taraf petrecere,dance,house,' " +
                    " UNION ALL SELECT '340', 'Radio GMusic Soft', 'gmusic soft', 'radio_gmusic_soft340', 'http://radiogmusic.com/home/', 'internet', 'Radio_GMusic.png', 'radio gmusic soft,dance,house,' " +
                    " UNION ALL SELECT '341', 'Radio GMusic Trap', 'gmusic trap', 'radio_gmusic_trap341', 'http://radiogmusic.com/home/', 'internet', 'Radio_GMusic.png', 'radio gmusic trap,dance,house,' " +
                    " UNION ALL SELECT '342', 'RFI Romania', 'rfi romania', 'rfi_romania342', 'https://www.rfi.ro', 'internet', 'logo-rfi-romania-baseline.png', 'rfi romania,dance,house,' " +
                    " UNION ALL SELECT '343', '247FM Italy', '247fm italy', '247fm_italy343', 'http://www.radio247fm.ro/italy/', 'internet', 'RADIO_DANCE_247.png', '247fm italy,dance,rock,' " +
                    " UNION ALL SELECT '344', '247FM Oldies', '247fm oldies', '247fm_oldies344', 'http://www.radio247fm.ro/oldies', 'internet', 'RADIO_DANCE_247.png', '247fm oldies,dance,rock,' " +
                    " UNION ALL SELECT '345', '247FM Party', '247fm party', '247fm_party345', 'http://www.radio247fm.ro/asculta/party', 'internet', 'RADIO_DANCE_247.png', '247fm party,dance,rock,' " +
                    " UNION ALL SELECT '347', '247FM Rock', '247fm rock', '247fm_rock347', 'http://www.radio247fm.ro/rock/', 'internet', 'RADIO_DANCE_247.png', '247fm rock,dance,rock,' " +
                    " UNION ALL SELECT '348', '247FM live', '247fm live', '247fm_live348', 'https://radiolive247.ro/', 'internet', 'radio_247_live.png', '247fm live,dance,rock,' " +
                    " UNION ALL SELECT '349', 'VIVA FM IASI 105 FM', 'viva fm iasi 105 fm', 'viva_fm_iasi_105_fm349', 'http://www.vivafm.ro', 'Suceava - Suceava - 93,7 MHz -', 'viva_fm_suceava_182.png', 'viva fm iasi 105 fm,muzica,stiri,' " +
                    " UNION ALL SELECT '350', 'VIVA FM PIATRA NEAMT 94.7 FM', 'viva fm piatra neamt 94.7 fm', 'viva_fm_piatra_neamt_94.7_fm350', 'http://www.vivafm.ro', 'Suceava - Suceava - 93,7 MHz -', 'viva_fm_suceava_182.png', 'viva fm piatra neamt 94.7 fm,muzica,stiri,' " +
                    " UNION ALL SELECT '351', 'VIVA FM PASCANI 103.9 FM', 'viva fm pascani 103.9 fm', 'viva_fm_pascani_103.9_fm351', 'http://www.vivafm.ro', 'Suceava - Suceava - 93,7 MHz -', 'viva_fm_suceava_182.png', 'viva fm pascani 103.9 fm,muzica,stiri,' " +
                    " UNION ALL SELECT '353', 'VIVA FM FALTICENI 97.8 FM', 'viva fm falticeni 97.8 fm', 'viva_fm_falticeni_97.8_fm353', 'http://www.vivafm.ro', 'Suceava - Suceava - 93,7 MHz -', 'viva_fm_suceava_182.png', 'viva fm falticeni 97.8 fm,muzica,stiri,' " +
                    " UNION ALL SELECT '354', 'VIVA FM RADAUTI 90.1 FM', 'viva fm radauti 90.1 fm', 'viva_fm_radauti_90.1_fm354', 'http://www.vivafm.ro', 'Suceava - Suceava - 93,7 MHz -', 'viva_fm_suceava_182.png', 'viva fm radauti 90.1 fm,muzica,stiri,' " +
                    " UNION ALL SELECT '355', 'Radio Clasic Jazz', 'clasic jazz', 'radio_clasic_jazz355', 'http://www.clasicradio.ro/', 'internet', 'jazz_radio.png', 'radio clasic jazz,jazz,' " +
                    " UNION ALL SELECT '356', 'Jazz Radio', 'jazz', 'jazz_radio356', 'https://jazzfm.ro/', 'internet', 'jazzfm_356.png', 'jazz radio,jazz,'",

            "DELETE FROM \"Stream_url\" " +
                    " WHERE \"Stream_url\".\"station\" IN (17,19,41,48,51,52,153,195,201,263)",

            "INSERT INTO \"Stream_url\" (\"station\", \"format\", \"url\") " +
                    "SELECT '17', '2', 'http://livemp3.radiopopular.ro:7777/;' " +
                    "UNION ALL SELECT '19', '1', 'http://stream2.srr.ro:8036/' " +
                    "UNION ALL SELECT '41', '0', 'http://stream2.srr.ro:8330/' " +
                    "UNION ALL SELECT '48', '0', 'http://asculta.radiotaraf.ro:7100/' " +
                    "UNION ALL SELECT '51', '0', 'http://stream2.srr.ro:8354/;' " +
                    "UNION ALL SELECT '52', '0', 'http://stream2.srr.ro:8344/' " +
                    "UNION ALL SELECT '153', '2', 'http://rap.radiotraditional.ro:7500/;stream.mp3' " +
                    "UNION ALL SELECT '195', '0', 'http://radiolive.trm.md:8000/RM-tineret-64' " +
                    "UNION ALL SELECT '1', '0', 'http://stream2.radiotransilvania.ro:8000/Oradea' " +
                    "UNION ALL SELECT '2', '0', 'https://stream2.radiotransilvania.ro/Cluj' " +
                    "UNION ALL SELECT '3', '0', 'http://stream2.radiotransilvania.ro:8000/Oradea' " +
                    "UNION ALL SELECT '4', '0', 'https://stream2.radiotransilvania.ro/Bistrita' " +
                    "UNION ALL SELECT '6', '0', 'https://stream2.radiotransilvania.ro/Ludus' " +
                    "UNION ALL SELECT '7', '0', 'https://stream2.radiotransilvania.ro/SatuMare' " +
                    "UNION ALL SELECT '8', '0', 'https://stream2.radiotransilvania.ro/BaiaMare' " +
                    "UNION ALL SELECT '201', '0', 'https://stream2.radiotransilvania.ro/SatuMare' " +
                    "UNION ALL SELECT '10', '1', 'http://astreaming.virginradio.ro:8000/virgin_aacp_64k' " +
                    "UNION ALL SELECT '20', '1', 'https://live.magicfm.ro/magicfm.aacp' " +
                    "UNION ALL SELECT '21', '1', 'http://live2.nationalfm.ro:8001/;stream.nsv' " +
                    "UNION ALL SELECT '30', '1', 'http://zuicast.digitalag.ro:9420/romanticfm' " +
                    "UNION ALL SELECT '34', '0', 'http://109.103.178.66:8004/' " +
                    "UNION ALL SELECT '49', '0', 'https://live.superfm.ro/stream.mp3' " +
                    "UNION ALL SELECT '54', '1', 'https://live.guerrillaradio.ro:8443/guerrilla.aac' " +
                    "UNION ALL SELECT '58', '2', 'http://emisie.radio69romania.ro:7500/;live.mp3' " +
                    "UNION ALL SELECT '69', '0', 'http://radiolive.trm.md:8000/PGM1_256kb' " +
                    "UNION ALL SELECT '76', '0', 'http://manele.capitalfm.ro:8020/stream' " +
                    "UNION ALL SELECT '86', '0', 'https://s23.myradiostream.com/:18366/listen.mp3?nocache=1632949802' " +
                    "UNION ALL SELECT '109', '0', 'https://s8.webradio-hosting.com:1201/' " +
                    "UNION ALL SELECT '110', '0', 'https://s8.webradio-hosting.com:1203/stream' " +
                    "UNION ALL SELECT '120', '0', 'http://asculta.radiomynele.net:8000/;' " +
                    "UNION ALL SELECT '124', '0', 'https://play.wrhradios.com/8044/stream' " +
                    "UNION ALL SELECT '129', '0', 'http://radioiubire.net:7070/stream' " +
                    "UNION ALL SELECT '139', '1', 'https://online.radiodelta.ro/' " +
                    "UNION ALL SELECT '140', '0', 'https://ssl.radios.show/8012/stream' " +
                    "UNION ALL SELECT '148', '2', 'http://128.gherlafm.ro' " +
                    "UNION ALL SELECT '152', '0', 'http://fanradio.radiofanro.ro:3750/index' " +
                    "UNION ALL SELECT '156', '0', 'https://streamx.rph.ro:8100/relay' " +
                    "UNION ALL SELECT '158', '0', 'http://live.radiomafia.ro:8000' " +
                    "UNION ALL SELECT '173', '0', 'http://media.3netmedia.ro:8000/Live128' " +
                    "UNION ALL SELECT '176', '0', 'http://stream2.srr.ro:8078/eteatru.mp3' " +
                    "UNION ALL SELECT '242', '0', 'http://82.208.143.10:8000/;' " +
                    "UNION ALL SELECT '226', '1', 'https://dreamfm.dtech.ro/dreamfm' " +
                    "UNION ALL SELECT '210', '1', 'https://audio.jurnalfm.md/lq' " +
                    "UNION ALL SELECT '233', '1', 'http://86.125.106.34:8000/live' " +
                    "UNION ALL SELECT '222', '0', 'https://stream1.paprikaradio.ro/;listen.pls?sid=1' " +
                    "UNION ALL SELECT '224', '0', 'http://ssl.radios.show/8016/stream' " +
                    "UNION ALL SELECT '191', '2', 'https://live.radiodada.ro:8004/radiodada128.mp3' " +
                    "UNION ALL SELECT '264', '0', 'http://stream.arhivaradiodobrogea.ro:7000/dobrogea' " +
                    "UNION ALL SELECT '184', '2', 'https://stream.zeno.fm/vc4r2zz2bg0uv' " +
                    "UNION ALL SELECT '256', '0', 'http://stream2.srr.ro:8390' " +
                    "UNION ALL SELECT '200', '1', 'http://smilefm.vaslui.net:8000/' " +
                    "UNION ALL SELECT '180', '0', 'https://stream2.radiotransilvania.ro/Medias' " +
                    "UNION ALL SELECT '207', '0', 'https://vocescampi.ro:8000/stream' " +
                    "UNION ALL SELECT '198', '0', 'http://online.radioretro.ro:8002/RetroRadio.mp3' " +
                    "UNION ALL SELECT '185', '0', 'https://stream.sepsiradio.ro:8001/SepsiRadio' " +
                    "UNION ALL SELECT '262', '2', 'https://cloud.radiosonicpanel.ro/8010/stream' " +
                    "UNION ALL SELECT '182', '2', 'https://cloud.radiosonicpanel.ro/8008/stream' " +
                    "UNION ALL SELECT '326', '0', 'https://stream2.radiotransilvania.ro/Zalau' " +
                    "UNION ALL SELECT '66', '1', 'https://stream.hitfm.md:8443/best_hits' " +
                    "UNION ALL SELECT '328', '1', 'https://stream.hitfm.md:8443/hothits' " +
                    "UNION ALL SELECT '329', '1', 'https://stream.hitfm.md:8443/HitFM' " +
                    "UNION ALL SELECT '72', '1', 'http://185.181.229.196:8000/live' " +
                    "UNION ALL SELECT '330', '0', 'https://radio.ascultatare.ro:8032/stream' " +
                    "UNION ALL SELECT '331', '0', 'http://roservers.ro:8004/stream' " +
                    "UNION ALL SELECT '332', '0', 'https://radiopanelssl.namehost.ro/7950/stream' " +
                    "UNION ALL SELECT '333', '0', 'https://asculta.ascultatare.ro/8042/stream' " +
                    "UNION ALL SELECT '192', '0', 'http://188.26.114.235:8000/;' " +
                    "UNION ALL SELECT '53', '1', 'https://live.rockfm.ro/rockfm.aacp' " +
                    "UNION ALL SELECT '334', '1', 'http://ssl.radios.show:8028/stream' " +
                    "UNION ALL SELECT '327', '0', 'http://radiolive.trm.md:8000/PGM1_256kb' " +
                    "UNION ALL SELECT '335', '0', 'http://radiolive.trm.md:8000/RM-muzical-256' " +
                    "UNION ALL SELECT '239', '0', 'https://live.radiobrasov.ro/stream.mp3' " +
                    "UNION ALL SELECT '336', '1', 'http://stream2.srr.ro:8374/;stream.nsv' " +
                    "UNION ALL SELECT '36', '1', 'https://stream2.radiocfm.ro:8443/CFM' " +
                    "UNION ALL SELECT '337', '0', 'http://stream2.srr.ro:8360/;' " +
                    "UNION ALL SELECT '338', '0', 'http://stream2.srr.ro:8350/;' " +
                    "UNION ALL SELECT '112', '0', 'http://asculta.radiotaraf.ro:9000/' " +
                    "UNION ALL SELECT '339', '0', 'http://dance.radiotaraf.ro:8000/' " +
                    "UNION ALL SELECT '108', '0', 'https://s10.webradio-hosting.com/proxy/rgmdance/stream?icy=http' " +
                    "UNION ALL SELECT '340', '0', 'https://s8.webradio-hosting.com:1202/stream' " +
                    "UNION ALL SELECT '341', '0', 'https://s8.webradio-hosting.com:1206/stream' " +
                    "UNION ALL SELECT '106', '0', 'http://dance.radio247international.com:9802/;' " +
                    "UNION ALL SELECT '343', '0', 'http://italy.radio247international.com:9312/;' " +
                    "UNION ALL SELECT '344', '0', 'http://oldies.radio247international.com:9800/;' " +
                    "UNION ALL SELECT '345', '2', 'http://party.radio247international.com:9304/;' " +
                    "UNION ALL SELECT '347', '0', 'http://rock.radio247international.com:9996/;' " +
                    "UNION ALL SELECT '348', '0', 'http://asculta-server20.radiolive247.ro:8980/' " +
                    "UNION ALL SELECT '342', '1', 'http://asculta.rfi.ro:9128/live.aac' " +
                    "UNION ALL SELECT '349', '2', 'https://cloud.radiosonicpanel.ro/8006/stream' " +
                    "UNION ALL SELECT '350', '2', 'https://cloud.radiosonicpanel.ro/8012/stream' " +
                    "UNION ALL SELECT '351', '2', 'https://cloud.radiosonicpanel.ro/8014/stream' " +
                    "UNION ALL SELECT '353', '2', 'https://cloud.radiosonicpanel.ro/8016/stream' " +
                    "UNION ALL SELECT '354', '2', 'https://cloud.radiosonicpanel.ro/8018/stream' " +
                    "UNION ALL SELECT '219', '0', 'https://s5.voscast.com:9749/JoyFm' " +
                    "UNION ALL SELECT '179', '0', 'https://live.gofm.ro:2020/stream/impactFMradio/' " +
                    "UNION ALL SELECT '145', '0', 'http://online.funfm.ro:8000/funfm.mp3' " +
                    "UNION ALL SELECT '237', '0', 'https://icecast.banatfm.ro:8443/banatfm.mp3?1' " +
                    "UNION ALL SELECT '81', '2', 'https://stream.zeno.fm/q0xxp0wcz98uv' " +
                    "UNION ALL SELECT '204', '0', 'http://live.radiolumina.ro:9000/' " +
                    "UNION ALL SELECT '61', '1', 'http://listen.radiooldies.ro:9200/;' " +
                    "UNION ALL SELECT '62', '1', 'http://www.clasicradio.ro:8400/stream' " +
                    "UNION ALL SELECT '355', '1', 'http://www.clasicradio.ro:7800/stream' " +
                    "UNION ALL SELECT '356', '0', 'http://s4.radio.co:80/s1e25bf273/listen' " +
                    "UNION ALL SELECT '85', '0', 'http://a1.bisericilive.com:8080/mainradioarmoniaro.mp3' " +
                    "UNION ALL SELECT '236', '0', 'http://94.52.142.229:85/broadwave.mp3' " +
                    "UNION ALL SELECT '157', '1', 'http://live.radiobandit.ro:8000/192.aac' " +
                    "UNION ALL SELECT '218', '0', 'https://live.radiotop.ro/radio/8000/radio.mp3?1605648477' " +
                    "UNION ALL SELECT '234', '0', 'https://live.reintregirea.ro' " +
                    "UNION ALL SELECT '103', '0', 'http://stream.mariaradio.ro:8000/MRE' " +
                    "UNION ALL SELECT '104', '0', 'http://dreamsiteradiocp2.com:8002/;'",


            "DELETE FROM \"Stations_Genre\" " +
                    "WHERE (\"genre\" IS NULL) " +
                    "OR (\"station\" =186)",

            "INSERT INTO \"Stations_Genre\" (\"station\", \"genre\", \"priority\") " +
                    "SELECT '1', '13', '1'  " +
                    "UNION ALL SELECT '1', '7', '2'  " +
                    "UNION ALL SELECT '2', '13', '1'  " +
                    "UNION ALL SELECT '2', '7', '2'  " +
                    "UNION ALL SELECT '3', '13', '1'  " +
                    "UNION ALL SELECT '3', '7', '2'  " +
                    "UNION ALL SELECT '4', '13', '1'  " +
                    "UNION ALL SELECT '4', '7', '2'  " +
                    "UNION ALL SELECT '6', '13', '1'  " +
                    "UNION ALL SELECT '6', '7', '2'  " +
                    "UNION ALL SELECT '7', '13', '1'  " +
                    "UNION ALL SELECT '7', '7', '2'  " +
                    "UNION ALL SELECT '8', '13', '1'  " +
                    "UNION ALL SELECT '8', '7', '2'  " +
                    "UNION ALL SELECT '10', '13', '1'  " +
                    "UNION ALL SELECT '10', '7', '2'  " +
                    "UNION ALL SELECT '20', '15', '1'  " +
                    "UNION ALL SELECT '21', '13', '1'  " +
                    "UNION ALL SELECT '30', '15', '1'  " +
                    "UNION ALL SELECT '34', '1', '1'  " +
                    "UNION ALL SELECT '34', '9', '2'  " +
                    "UNION ALL SELECT '34', '7', '3'  " +
                    "UNION ALL SELECT '36', '10', '1'  " +
                    "UNION ALL SELECT '36', '9', '2'  " +
                    "UNION ALL SELECT '36', '2', '3'  " +
                    "UNION ALL SELECT '49', '1', '1'  " +
                    "UNION ALL SELECT '53', '3', '1'  " +
                    "UNION ALL SELECT '54', '2', '1'  " +
                    "UNION ALL SELECT '54', '4', '2'  " +
                    "UNION ALL SELECT '58', '1', '1'  " +
                    "UNION ALL SELECT '58', '9', '2'  " +
                    "UNION ALL SELECT '58', '10', '3'  " +
                    "UNION ALL SELECT '61', '15', '1'  " +
                    "UNION ALL SELECT '62', '14', '1'  " +
                    "UNION ALL SELECT '66', '13', '1'  " +
                    "UNION ALL SELECT '69', '7', '1'  " +
                    "UNION ALL SELECT '72', '13', '1'  " +
                    "UNION ALL SELECT '76', '1', '1'  " +
                    "UNION ALL SELECT '76', '9', '2'  " +
                    "UNION ALL SELECT '81', '1', '1'  " +
                    "UNION ALL SELECT '81', '6', '2'  " +
                    "UNION ALL SELECT '85', '12', '1'  " +
                    "UNION ALL SELECT '86', '12', '1'  " +
                    "UNION ALL SELECT '103', '12', '1'  " +
                    "UNION ALL SELECT '104', '12', '1'  " +
                    "UNION ALL SELECT '106', '9', '1'  " +
                    "UNION ALL SELECT '106', '3', '2'  " +
                    "UNION ALL SELECT '108', '9', '1'  " +
                    "UNION ALL SELECT '108', '10', '2'  " +
                    "UNION ALL SELECT '109', '15', '1'  " +
                    "UNION ALL SELECT '110', '3', '1'  " +
                    "UNION ALL SELECT '112', '9', '1'  " +
                    "UNION ALL SELECT '112', '10', '2'  " +
                    "UNION ALL SELECT '120', '1', '1'  " +
                    "UNION ALL SELECT '124', '1', '1'  " +
                    "UNION ALL SELECT '129', '1', '1'  " +
                    "UNION ALL SELECT '139', '9', '1'  " +
                    "UNION ALL SELECT '140', '9', '1'  " +
                    "UNION ALL SELECT '145', '9', '1'  " +
                    "UNION ALL SELECT '145', '', '2'  " +
                    "UNION ALL SELECT '148', '13', '1'  " +
                    "UNION ALL SELECT '148', '7', '2'  " +
                    "UNION ALL SELECT '152', '', '1'  " +
                    "UNION ALL SELECT '156', '3', '1'  " +
                    "UNION ALL SELECT '157', '13', '1'  " +
                    "UNION ALL SELECT '158', '13', '1'  " +
                    "UNION ALL SELECT '173', '13', '1'  " +
                    "UNION ALL SELECT '173', '7', '2'  " +
                    "UNION ALL SELECT '176', '11', '1'  " +
                    "UNION ALL SELECT '237', '13', '1'  " +
                    "UNION ALL SELECT '237', '7', '2'  " +
                    "UNION ALL SELECT '242', '13', '1'  " +
                    "UNION ALL SELECT '242', '7', '2'  " +
                    "UNION ALL SELECT '226', '13', '3'  " +
                    "UNION ALL SELECT '226', '7', '1'  " +
                    "UNION ALL SELECT '179', '13', '1'  " +
                    "UNION ALL SELECT '179', '7', '2'  " +
                    "UNION ALL SELECT '219', '12', '3'  " +
                    "UNION ALL SELECT '219', '11', '2'  " +
                    "UNION ALL SELECT '219', '13', '1'  " +
                    "UNION ALL SELECT '210', '7', '1'  " +
                    "UNION ALL SELECT '210', '13', '2'  " +
                    "UNION ALL SELECT '233', '2', '1'  " +
                    "UNION ALL SELECT '222', '7', '1'  " +
                    "UNION ALL SELECT '236', '6', '1'  " +
                    "UNION ALL SELECT '236', '13', '2'  " +
                    "UNION ALL SELECT '224', '7', '2'  " +
                    "UNION ALL SELECT '224', '15', '1'  " +
                    "UNION ALL SELECT '239', '13', '1'  " +
                    "UNION ALL SELECT '239', '7', '2'  " +
                    "UNION ALL SELECT '191', '10', '1'  " +
                    "UNION ALL SELECT '264', '12', '1'  " +
                    "UNION ALL SELECT '184', '9', '3'  " +
                    "UNION ALL SELECT '184', '6', '2'  " +
                    "UNION ALL SELECT '184', '1', '1'  " +
                    "UNION ALL SELECT '204', '12', '1'  " +
                    "UNION ALL SELECT '234', '12', '1'  " +
                    "UNION ALL SELECT '256', '13', '2'  " +
                    "UNION ALL SELECT '256', '7', '1'  " +
                    "UNION ALL SELECT '200', '13', '1'  " +
                    "UNION ALL SELECT '200', '7', '2'  " +
                    "UNION ALL SELECT '218', '2', '1'  " +
                    "UNION ALL SELECT '180', '7', '1'  " +
                    "UNION ALL SELECT '207', '13', '2'  " +
                    "UNION ALL SELECT '207', '7', '1'  " +
                    "UNION ALL SELECT '198', '6', '4'  " +
                    "UNION ALL SELECT '198', '15', '1'  " +
                    "UNION ALL SELECT '185', '6', '2'  " +
                    "UNION ALL SELECT '185', '13', '1'  " +
                    "UNION ALL SELECT '192', '13', '1'  " +
                    "UNION ALL SELECT '192', '7', '2'  " +
                    "UNION ALL SELECT '262', '7', '1'  " +
                    "UNION ALL SELECT '262', '13', '2'  " +
                    "UNION ALL SELECT '182', '13', '2'  " +
                    "UNION ALL SELECT '182', '7', '1'  " +
                    "UNION ALL SELECT '326', '13', '1'  " +
                    "UNION ALL SELECT '326', '7', '2'  " +
                    "UNION ALL SELECT '327', '7', '1'  " +
                    "UNION ALL SELECT '328', '13', '1'  " +
                    "UNION ALL SELECT '329', '13', '1'  " +
                    "UNION ALL SELECT '330', '1', '1'  " +
                    "UNION ALL SELECT '330', '9', '2'  " +
                    "UNION ALL SELECT '331', '1', '1'  " +
                    "UNION ALL SELECT '331', '9', '2'  " +
                    "UNION ALL SELECT '332', '1', '1'  " +
                    "UNION ALL SELECT '332', '9', '2'  " +
                    "UNION ALL SELECT '333', '1', '1'  " +
                    "UNION ALL SELECT '333', '9', '2'  " +
                    "UNION ALL SELECT '334', '7', '1'  " +
                    "UNION ALL SELECT '334', '13', '2'  " +
                    "UNION ALL SELECT '335', '7', '1'  " +
                    "UNION ALL SELECT '335', '17', '2'  " +
                    "UNION ALL SELECT '336', '13', '1'  " +
                    "UNION ALL SELECT '336', '6', '2'  " +
                    "UNION ALL SELECT '336', '7', '3'  " +
                    "UNION ALL SELECT '337', '13', '1'  " +
                    "UNION ALL SELECT '337', '7', '2'  " +
                    "UNION ALL SELECT '338', '13', '1'  " +
                    "UNION ALL SELECT '338', '7', '2'  " +
                    "UNION ALL SELECT '339', '9', '1'  " +
                    "UNION ALL SELECT '339', '10', '2'  " +
                    "UNION ALL SELECT '340', '9', '1'  " +
                    "UNION ALL SELECT '340', '10', '2'  " +
                    "UNION ALL SELECT '341', '9', '1'  " +
                    "UNION ALL SELECT '341', '10', '2'  " +
                    "UNION ALL SELECT '349', '13', '2'  " +
                    "UNION ALL SELECT '349', '7', '1'  " +
                    "UNION ALL SELECT '350', '13', '2'  " +
                    "UNION ALL SELECT '350', '7', '1'  " +
                    "UNION ALL SELECT '351', '13', '2'  " +
                    "UNION ALL SELECT '351', '7', '1'  " +
                    "UNION ALL SELECT '353', '13', '2'  " +
                    "UNION ALL SELECT '353', '7', '1'  " +
                    "UNION ALL SELECT '354', '13', '2'  " +
                    "UNION ALL SELECT '354', '7', '1'  " +
                    "UNION ALL SELECT '355', '14', '1'  " +
                    "UNION ALL SELECT '356', '14', '1'",

            "DELETE FROM Station_indexes",

            "INSERT INTO Station_indexes (\"name\", \"size\", \"position\") " +
                    "SELECT '#', 11, 0\n" +
                    " UNION ALL SELECT 'a', 9, 11\n" +
                    " UNION ALL SELECT 'b', 10, 20\n" +
                    " UNION ALL SELECT 'c', 6, 30\n" +
                    " UNION ALL SELECT 'd', 6, 36\n" +
                    " UNION ALL SELECT 'e', 5, 42\n" +
                    " UNION ALL SELECT 'f', 6, 47\n" +
                    " UNION ALL SELECT 'g', 10, 53\n" +
                    " UNION ALL SELECT 'h', 5, 63\n" +
                    " UNION ALL SELECT 'i', 5, 68\n" +
                    " UNION ALL SELECT 'j', 4, 73\n" +
                    " UNION ALL SELECT 'k', 3, 77\n" +
                    " UNION ALL SELECT 'l', 2, 80\n" +
                    " UNION ALL SELECT 'm', 16, 82\n" +
                    " UNION ALL SELECT 'n', 6, 98\n" +
                    " UNION ALL SELECT 'o', 4, 104\n" +
                    " UNION ALL SELECT 'p', 8, 108\n" +
                    " UNION ALL SELECT 'r', 16, 116\n" +
                    " UNION ALL SELECT 's', 9, 132\n" +
                    " UNION ALL SELECT 't', 26, 141\n" +
                    " UNION ALL SELECT 'u', 2, 167\n" +
                    " UNION ALL SELECT 'v', 11, 169\n" +
                    " UNION ALL SELECT 'w', 1, 180\n" +
                    " UNION ALL SELECT 'x', 1, 181\n" +
                    " UNION ALL SELECT 'z', 2, 182\n " +
                    " UNION ALL SELECT 'q',0,116\n" +
                    " UNION ALL SELECT 'y',0,182"

    };

    // Statements that rebuild the alphabetical station index.
    public static final String[] rebuildIndexScripts = {
            "DELETE FROM \"Station_indexes\"",

            "insert into Station_indexes (\"name\", \"size\", \"position\") " +
                    " SELECT '#', '7', '0'\n" +
                    "UNION ALL SELECT 'a', '6', '7'\n" +
                    "UNION ALL SELECT 'b', '8', '13'\n" +
                    "UNION ALL SELECT 'c', '4', '21'\n" +
                    "UNION ALL SELECT 'd', '6', '25'\n" +
                    "UNION ALL SELECT 'e', '2', '31'\n" +
                    "UNION ALL SELECT 'f', '4', '33'\n" +
                    "UNION ALL SELECT 'g', '5', '37'\n" +
                    "UNION ALL SELECT 'h', '3', '42'\n" +
                    "UNION ALL SELECT 'i', '4', '45'\n" +
                    "UNION ALL SELECT 'j', '2', '49'\n" +
                    "UNION ALL SELECT 'k', '2', '51'\n" +
                    "UNION ALL SELECT 'l', '2', '53'\n" +
                    "UNION ALL SELECT 'm', '12', '55'\n" +
                    "UNION ALL SELECT 'n', '4', '67'\n" +
                    "UNION ALL SELECT 'o', '3', '71'\n" +
                    "UNION ALL SELECT 'p', '8', '74'\n" +
                    "UNION ALL SELECT 'q', '0', '82'\n" +
                    "UNION ALL SELECT 'r', '14', '82'\n" +
                    "UNION ALL SELECT 's', '7', '96'\n" +
                    "UNION ALL SELECT 't', '19', '103'\n" +
                    "UNION ALL SELECT 'u', '2', '122'\n" +
                    "UNION ALL SELECT 'v', '3', '124'\n" +
                    "UNION ALL SELECT 'w', '1', '127'\n" +
                    "UNION ALL SELECT 'x', '1', '128'\n" +
                    "UNION ALL SELECT 'y', '0', '129'\n" +
                    "UNION ALL SELECT 'z', '1', '129'"
    };
}
