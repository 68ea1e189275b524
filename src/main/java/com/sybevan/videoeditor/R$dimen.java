/*
 * Maps each dimension resource name to the integer ID that Android resource lookups take, as 847
 * public static final int constants in one final class with no methods. Every value has the high
 * half 0x7f06, and the low half counts up by one per field from 0x0000 to 0x034e, so a field's
 * index is its position in the list. Fields are ordered by comparing their names character by
 * character, which is why _10sdp comes after _109sdp. Callers pass a field to the platform
 * Resources getters to read the actual size; no size is stored here, only the key used to find it.
 */
package com.sybevan.videoeditor;

/**
 * The '$' is an ordinary identifier character here, so source code refers to this top-level class
 * as R$dimen; a nested class dimen inside a class R in this package would compile to the same
 * binary name R$dimen, so the two cannot both exist.
 */
public final class R$dimen {
    
    /**
     * Every field is a compile-time constant, so javac copies its value into each class that reads
     * it; if these numbers change, those classes must be recompiled, or they keep the old ID and
     * look up whatever entry now has it. Index 0x0000 goes to _100sdp because "_100sdp" is the
     * smallest name under character order.
     */
    public static final int _100sdp=0x7f060000;
public static final int _101sdp=0x7f060001;
public static final int _102sdp=0x7f060002;
public static final int _103sdp=0x7f060003;
public static final int _104sdp=0x7f060004;
public static final int _105sdp=0x7f060005;
public static final int _106sdp=0x7f060006;
public static final int _107sdp=0x7f060007;
public static final int _108sdp=0x7f060008;
public static final int _109sdp=0x7f060009;
/**
 * _10sdp gets index 0x000a, after the ten names _100sdp to _109sdp: "_109sdp" and "_10sdp" share
 * "_10", then '9' (0x39) is below 's' (0x73), so every three-digit _10x name sorts first.
 */
public static final int _10sdp=0x7f06000a;
public static final int _110sdp=0x7f06000b;
public static final int _111sdp=0x7f06000c;
public static final int _112sdp=0x7f06000d;
public static final int _113sdp=0x7f06000e;
public static final int _114sdp=0x7f06000f;
public static final int _115sdp=0x7f060010;
public static final int _116sdp=0x7f060011;
public static final int _117sdp=0x7f060012;
public static final int _118sdp=0x7f060013;
public static final int _119sdp=0x7f060014;
/**
 * The same rule applies again: _110sdp to _119sdp take 0x000b to 0x0014, and _11sdp follows at
 * 0x0015.
 */
public static final int _11sdp=0x7f060015;
public static final int _120sdp=0x7f060016;
public static final int _121sdp=0x7f060017;
public static final int _122sdp=0x7f060018;
public static final int _123sdp=0x7f060019;
public static final int _124sdp=0x7f06001a;
public static final int _125sdp=0x7f06001b;
public static final int _126sdp=0x7f06001c;
public static final int _127sdp=0x7f06001d;
public static final int _128sdp=0x7f06001e;
public static final int _129sdp=0x7f06001f;
public static final int _12sdp=0x7f060020;
public static final int _130sdp=0x7f060021;
public static final int _131sdp=0x7f060022;
public static final int _132sdp=0x7f060023;
public static final int _133sdp=0x7f060024;
public static final int _134sdp=0x7f060025;
public static final int _135sdp=0x7f060026;
public static final int _136sdp=0x7f060027;
public static final int _137sdp=0x7f060028;
public static final int _138sdp=0x7f060029;
public static final int _139sdp=0x7f06002a;
public static final int _13sdp=0x7f06002b;
public static final int _140sdp=0x7f06002c;
public static final int _141sdp=0x7f06002d;
public static final int _142sdp=0x7f06002e;
public static final int _143sdp=0x7f06002f;
public static final int _144sdp=0x7f060030;
public static final int _145sdp=0x7f060031;
public static final int _146sdp=0x7f060032;
public static final int _147sdp=0x7f060033;
public static final int _148sdp=0x7f060034;
public static final int _149sdp=0x7f060035;
public static final int _14sdp=0x7f060036;
public static final int _150sdp=0x7f060037;
public static final int _151sdp=0x7f060038;
public static final int _152sdp=0x7f060039;
public static final int _153sdp=0x7f06003a;
public static final int _154sdp=0x7f06003b;
public static final int _155sdp=0x7f06003c;
public static final int _156sdp=0x7f06003d;
public static final int _157sdp=0x7f06003e;
public static final int _158sdp=0x7f06003f;
public static final int _159sdp=0x7f060040;
public static final int _15sdp=0x7f060041;
public static final int _160sdp=0x7f060042;
public static final int _161sdp=0x7f060043;
public static final int _162sdp=0x7f060044;
public static final int _163sdp=0x7f060045;
public static final int _164sdp=0x7f060046;
public static final int _165sdp=0x7f060047;
public static final int _166sdp=0x7f060048;
public static final int _167sdp=0x7f060049;
public static final int _168sdp=0x7f06004a;
public static final int _169sdp=0x7f06004b;
public static final int _16sdp=0x7f06004c;
public static final int _170sdp=0x7f06004d;
public static final int _171sdp=0x7f06004e;
public static final int _172sdp=0x7f06004f;
public static final int _173sdp=0x7f060050;
public static final int _174sdp=0x7f060051;
public static final int _175sdp=0x7f060052;
public static final int _176sdp=0x7f060053;
public static final int _177sdp=0x7f060054;
public static final int _178sdp=0x7f060055;
public static final int _179sdp=0x7f060056;
public static final int _17sdp=0x7f060057;
public static final int _180sdp=0x7f060058;
public static final int _181sdp=0x7f060059;
public static final int _182sdp=0x7f06005a;
public static final int _183sdp=0x7f06005b;
public static final int _184sdp=0x7f06005c;
public static final int _185sdp=0x7f06005d;
public static final int _186sdp=0x7f06005e;
public static final int _187sdp=0x7f06005f;
public static final int _188sdp=0x7f060060;
public static final int _189sdp=0x7f060061;
public static final int _18sdp=0x7f060062;
public static final int _190sdp=0x7f060063;
public static final int _191sdp=0x7f060064;
public static final int _192sdp=0x7f060065;
public static final int _193sdp=0x7f060066;
public static final int _194sdp=0x7f060067;
public static final int _195sdp=0x7f060068;
public static final int _196sdp=0x7f060069;
public static final int _197sdp=0x7f06006a;
public static final int _198sdp=0x7f06006b;
public static final int _199sdp=0x7f06006c;
public static final int _19sdp=0x7f06006d;
/**
 * _1sdp lands at 0x006e (110) after every name that begins "_1" and then a digit: 100 three-digit
 * names (_100 to _199) plus 10 two-digit names (_10 to _19) fill indices 0 to 109.
 */
public static final int _1sdp=0x7f06006e;
/**
 * The "_2" block has the same shape as the "_1" block and starts here at 0x006f (111): 100
 * three-digit names, then ten two-digit names, then _2sdp.
 */
public static final int _200sdp=0x7f06006f;
public static final int _201sdp=0x7f060070;
public static final int _202sdp=0x7f060071;
public static final int _203sdp=0x7f060072;
public static final int _204sdp=0x7f060073;
public static final int _205sdp=0x7f060074;
public static final int _206sdp=0x7f060075;
public static final int _207sdp=0x7f060076;
public static final int _208sdp=0x7f060077;
public static final int _209sdp=0x7f060078;
public static final int _20sdp=0x7f060079;
public static final int _210sdp=0x7f06007a;
public static final int _211sdp=0x7f06007b;
public static final int _212sdp=0x7f06007c;
public static final int _213sdp=0x7f06007d;
public static final int _214sdp=0x7f06007e;
public static final int _215sdp=0x7f06007f;
public static final int _216sdp=0x7f060080;
public static final int _217sdp=0x7f060081;
public static final int _218sdp=0x7f060082;
public static final int _219sdp=0x7f060083;
public static final int _21sdp=0x7f060084;
public static final int _220sdp=0x7f060085;
public static final int _221sdp=0x7f060086;
public static final int _222sdp=0x7f060087;
public static final int _223sdp=0x7f060088;
public static final int _224sdp=0x7f060089;
public static final int _225sdp=0x7f06008a;
public static final int _226sdp=0x7f06008b;
public static final int _227sdp=0x7f06008c;
public static final int _228sdp=0x7f06008d;
public static final int _229sdp=0x7f06008e;
public static final int _22sdp=0x7f06008f;
public static final int _230sdp=0x7f060090;
public static final int _231sdp=0x7f060091;
public static final int _232sdp=0x7f060092;
public static final int _233sdp=0x7f060093;
public static final int _234sdp=0x7f060094;
public static final int _235sdp=0x7f060095;
public static final int _236sdp=0x7f060096;
public static final int _237sdp=0x7f060097;
public static final int _238sdp=0x7f060098;
public static final int _239sdp=0x7f060099;
public static final int _23sdp=0x7f06009a;
public static final int _240sdp=0x7f06009b;
public static final int _241sdp=0x7f06009c;
public static final int _242sdp=0x7f06009d;
public static final int _243sdp=0x7f06009e;
public static final int _244sdp=0x7f06009f;
public static final int _245sdp=0x7f0600a0;
public static final int _246sdp=0x7f0600a1;
public static final int _247sdp=0x7f0600a2;
public static final int _248sdp=0x7f0600a3;
public static final int _249sdp=0x7f0600a4;
public static final int _24sdp=0x7f0600a5;
public static final int _250sdp=0x7f0600a6;
public static final int _251sdp=0x7f0600a7;
public static final int _252sdp=0x7f0600a8;
public static final int _253sdp=0x7f0600a9;
public static final int _254sdp=0x7f0600aa;
public static final int _255sdp=0x7f0600ab;
public static final int _256sdp=0x7f0600ac;
public static final int _257sdp=0x7f0600ad;
public static final int _258sdp=0x7f0600ae;
public static final int _259sdp=0x7f0600af;
public static final int _25sdp=0x7f0600b0;
public static final int _260sdp=0x7f0600b1;
public static final int _261sdp=0x7f0600b2;
public static final int _262sdp=0x7f0600b3;
public static final int _263sdp=0x7f0600b4;
public static final int _264sdp=0x7f0600b5;
public static final int _265sdp=0x7f0600b6;
public static final int _266sdp=0x7f0600b7;
public static final int _267sdp=0x7f0600b8;
public static final int _268sdp=0x7f0600b9;
public static final int _269sdp=0x7f0600ba;
public static final int _26sdp=0x7f0600bb;
public static final int _270sdp=0x7f0600bc;
public static final int _271sdp=0x7f0600bd;
public static final int _272sdp=0x7f0600be;
public static final int _273sdp=0x7f0600bf;
public static final int _274sdp=0x7f0600c0;
public static final int _275sdp=0x7f0600c1;
public static final int _276sdp=0x7f0600c2;
public static final int _277sdp=0x7f0600c3;
public static final int _278sdp=0x7f0600c4;
public static final int _279sdp=0x7f0600c5;
public static final int _27sdp=0x7f0600c6;
public static final int _280sdp=0x7f0600c7;
public static final int _281sdp=0x7f0600c8;
public static final int _282sdp=0x7f0600c9;
public static final int _283sdp=0x7f0600ca;
public static final int _284sdp=0x7f0600cb;
public static final int _285sdp=0x7f0600cc;
public static final int _286sdp=0x7f0600cd;
public static final int _287sdp=0x7f0600ce;
public static final int _288sdp=0x7f0600cf;
public static final int _289sdp=0x7f0600d0;
public static final int _28sdp=0x7f0600d1;
public static final int _290sdp=0x7f0600d2;
public static final int _291sdp=0x7f0600d3;
public static final int _292sdp=0x7f0600d4;
public static final int _293sdp=0x7f0600d5;
public static final int _294sdp=0x7f0600d6;
public static final int _295sdp=0x7f0600d7;
public static final int _296sdp=0x7f0600d8;
public static final int _297sdp=0x7f0600d9;
public static final int _298sdp=0x7f0600da;
public static final int _299sdp=0x7f0600db;
public static final int _29sdp=0x7f0600dc;
/**
 * _2sdp sits at 0x00dd (221), which is 111 plus the 110 longer "_2" names sorted before it.
 */
public static final int _2sdp=0x7f0600dd;
public static final int _300sdp=0x7f0600de;
public static final int _301sdp=0x7f0600df;
public static final int _302sdp=0x7f0600e0;
public static final int _303sdp=0x7f0600e1;
public static final int _304sdp=0x7f0600e2;
public static final int _305sdp=0x7f0600e3;
public static final int _306sdp=0x7f0600e4;
public static final int _307sdp=0x7f0600e5;
public static final int _308sdp=0x7f0600e6;
public static final int _309sdp=0x7f0600e7;
public static final int _30sdp=0x7f0600e8;
public static final int _310sdp=0x7f0600e9;
public static final int _311sdp=0x7f0600ea;
public static final int _312sdp=0x7f0600eb;
public static final int _313sdp=0x7f0600ec;
public static final int _314sdp=0x7f0600ed;
public static final int _315sdp=0x7f0600ee;
public static final int _316sdp=0x7f0600ef;
public static final int _317sdp=0x7f0600f0;
public static final int _318sdp=0x7f0600f1;
public static final int _319sdp=0x7f0600f2;
public static final int _31sdp=0x7f0600f3;
public static final int _320sdp=0x7f0600f4;
public static final int _321sdp=0x7f0600f5;
public static final int _322sdp=0x7f0600f6;
public static final int _323sdp=0x7f0600f7;
public static final int _324sdp=0x7f0600f8;
public static final int _325sdp=0x7f0600f9;
public static final int _326sdp=0x7f0600fa;
public static final int _327sdp=0x7f0600fb;
public static final int _328sdp=0x7f0600fc;
public static final int _329sdp=0x7f0600fd;
public static final int _32sdp=0x7f0600fe;
public static final int _330sdp=0x7f0600ff;
public static final int _331sdp=0x7f060100;
public static final int _332sdp=0x7f060101;
public static final int _333sdp=0x7f060102;
public static final int _334sdp=0x7f060103;
public static final int _335sdp=0x7f060104;
public static final int _336sdp=0x7f060105;
public static final int _337sdp=0x7f060106;
public static final int _338sdp=0x7f060107;
public static final int _339sdp=0x7f060108;
public static final int _33sdp=0x7f060109;
public static final int _340sdp=0x7f06010a;
public static final int _341sdp=0x7f06010b;
public static final int _342sdp=0x7f06010c;
public static final int _343sdp=0x7f06010d;
public static final int _344sdp=0x7f06010e;
public static final int _345sdp=0x7f06010f;
public static final int _346sdp=0x7f060110;
public static final int _347sdp=0x7f060111;
public static final int _348sdp=0x7f060112;
public static final int _349sdp=0x7f060113;
public static final int _34sdp=0x7f060114;
public static final int _350sdp=0x7f060115;
public static final int _351sdp=0x7f060116;
public static final int _352sdp=0x7f060117;
public static final int _353sdp=0x7f060118;
public static final int _354sdp=0x7f060119;
public static final int _355sdp=0x7f06011a;
public static final int _356sdp=0x7f06011b;
public static final int _357sdp=0x7f06011c;
public static final int _358sdp=0x7f06011d;
public static final int _359sdp=0x7f06011e;
public static final int _35sdp=0x7f06011f;
public static final int _360sdp=0x7f060120;
public static final int _361sdp=0x7f060121;
public static final int _362sdp=0x7f060122;
public static final int _363sdp=0x7f060123;
public static final int _364sdp=0x7f060124;
public static final int _365sdp=0x7f060125;
public static final int _366sdp=0x7f060126;
public static final int _367sdp=0x7f060127;
public static final int _368sdp=0x7f060128;
public static final int _369sdp=0x7f060129;
public static final int _36sdp=0x7f06012a;
public static final int _370sdp=0x7f06012b;
public static final int _371sdp=0x7f06012c;
public static final int _372sdp=0x7f06012d;
public static final int _373sdp=0x7f06012e;
public static final int _374sdp=0x7f06012f;
public static final int _375sdp=0x7f060130;
public static final int _376sdp=0x7f060131;
public static final int _377sdp=0x7f060132;
public static final int _378sdp=0x7f060133;
public static final int _379sdp=0x7f060134;
public static final int _37sdp=0x7f060135;
public static final int _380sdp=0x7f060136;
public static final int _381sdp=0x7f060137;
public static final int _382sdp=0x7f060138;
public static final int _383sdp=0x7f060139;
public static final int _384sdp=0x7f06013a;
public static final int _385sdp=0x7f06013b;
public static final int _386sdp=0x7f06013c;
public static final int _387sdp=0x7f06013d;
public static final int _388sdp=0x7f06013e;
public static final int _389sdp=0x7f06013f;
public static final int _38sdp=0x7f060140;
public static final int _390sdp=0x7f060141;
public static final int _391sdp=0x7f060142;
public static final int _392sdp=0x7f060143;
public static final int _393sdp=0x7f060144;
public static final int _394sdp=0x7f060145;
public static final int _395sdp=0x7f060146;
public static final int _396sdp=0x7f060147;
public static final int _397sdp=0x7f060148;
public static final int _398sdp=0x7f060149;
public static final int _399sdp=0x7f06014a;
public static final int _39sdp=0x7f06014b;
/**
 * _3sdp sits at 0x014c (332), which is 222 plus 110 longer names, so each of the blocks from "_1"
 * to "_5" spans exactly 111 indices.
 */
public static final int _3sdp=0x7f06014c;
public static final int _400sdp=0x7f06014d;
public static final int _401sdp=0x7f06014e;
public static final int _402sdp=0x7f06014f;
public static final int _403sdp=0x7f060150;
public static final int _404sdp=0x7f060151;
public static final int _405sdp=0x7f060152;
public static final int _406sdp=0x7f060153;
public static final int _407sdp=0x7f060154;
public static final int _408sdp=0x7f060155;
public static final int _409sdp=0x7f060156;
public static final int _40sdp=0x7f060157;
public static final int _410sdp=0x7f060158;
public static final int _411sdp=0x7f060159;
public static final int _412sdp=0x7f06015a;
public static final int _413sdp=0x7f06015b;
public static final int _414sdp=0x7f06015c;
public static final int _415sdp=0x7f06015d;
public static final int _416sdp=0x7f06015e;
public static final int _417sdp=0x7f06015f;
public static final int _418sdp=0x7f060160;
public static final int _419sdp=0x7f060161;
public static final int _41sdp=0x7f060162;
public static final int _420sdp=0x7f060163;
public static final int _421sdp=0x7f060164;
public static final int _422sdp=0x7f060165;
public static final int _423sdp=0x7f060166;
public static final int _424sdp=0x7f060167;
public static final int _425sdp=0x7f060168;
public static final int _426sdp=0x7f060169;
public static final int _427sdp=0x7f06016a;
public static final int _428sdp=0x7f06016b;
public static final int _429sdp=0x7f06016c;
public static final int _42sdp=0x7f06016d;
public static final int _430sdp=0x7f06016e;
public static final int _431sdp=0x7f06016f;
public static final int _432sdp=0x7f060170;
public static final int _433sdp=0x7f060171;
public static final int _434sdp=0x7f060172;
public static final int _435sdp=0x7f060173;
public static final int _436sdp=0x7f060174;
public static final int _437sdp=0x7f060175;
public static final int _438sdp=0x7f060176;
public static final int _439sdp=0x7f060177;
public static final int _43sdp=0x7f060178;
public static final int _440sdp=0x7f060179;
public static final int _441sdp=0x7f06017a;
public static final int _442sdp=0x7f06017b;
public static final int _443sdp=0x7f06017c;
public static final int _444sdp=0x7f06017d;
public static final int _445sdp=0x7f06017e;
public static final int _446sdp=0x7f06017f;
public static final int _447sdp=0x7f060180;
public static final int _448sdp=0x7f060181;
public static final int _449sdp=0x7f060182;
public static final int _44sdp=0x7f060183;
public static final int _450sdp=0x7f060184;
public static final int _451sdp=0x7f060185;
public static final int _452sdp=0x7f060186;
public static final int _453sdp=0x7f060187;
public static final int _454sdp=0x7f060188;
public static final int _455sdp=0x7f060189;
public static final int _456sdp=0x7f06018a;
public static final int _457sdp=0x7f06018b;
public static final int _458sdp=0x7f06018c;
public static final int _459sdp=0x7f06018d;
public static final int _45sdp=0x7f06018e;
public static final int _460sdp=0x7f06018f;
public static final int _461sdp=0x7f060190;
public static final int _462sdp=0x7f060191;
public static final int _463sdp=0x7f060192;
public static final int _464sdp=0x7f060193;
public static final int _465sdp=0x7f060194;
public static final int _466sdp=0x7f060195;
public static final int _467sdp=0x7f060196;
public static final int _468sdp=0x7f060197;
public static final int _469sdp=0x7f060198;
public static final int _46sdp=0x7f060199;
public static final int _470sdp=0x7f06019a;
public static final int _471sdp=0x7f06019b;
public static final int _472sdp=0x7f06019c;
public static final int _473sdp=0x7f06019d;
public static final int _474sdp=0x7f06019e;
public static final int _475sdp=0x7f06019f;
public static final int _476sdp=0x7f0601a0;
public static final int _477sdp=0x7f0601a1;
public static final int _478sdp=0x7f0601a2;
public static final int _479sdp=0x7f0601a3;
public static final int _47sdp=0x7f0601a4;
public static final int _480sdp=0x7f0601a5;
public static final int _481sdp=0x7f0601a6;
public static final int _482sdp=0x7f0601a7;
public static final int _483sdp=0x7f0601a8;
public static final int _484sdp=0x7f0601a9;
public static final int _485sdp=0x7f0601aa;
public static final int _486sdp=0x7f0601ab;
public static final int _487sdp=0x7f0601ac;
public static final int _488sdp=0x7f0601ad;
public static final int _489sdp=0x7f0601ae;
public static final int _48sdp=0x7f0601af;
public static final int _490sdp=0x7f0601b0;
public static final int _491sdp=0x7f0601b1;
public static final int _492sdp=0x7f0601b2;
public static final int _493sdp=0x7f0601b3;
public static final int _494sdp=0x7f0601b4;
public static final int _495sdp=0x7f0601b5;
public static final int _496sdp=0x7f0601b6;
public static final int _497sdp=0x7f0601b7;
public static final int _498sdp=0x7f0601b8;
public static final int _499sdp=0x7f0601b9;
public static final int _49sdp=0x7f0601ba;
/**
 * _4sdp sits at 0x01bb (443), which is 333 plus 110.
 */
public static final int _4sdp=0x7f0601bb;
public static final int _500sdp=0x7f0601bc;
public static final int _501sdp=0x7f0601bd;
public static final int _502sdp=0x7f0601be;
public static final int _503sdp=0x7f0601bf;
public static final int _504sdp=0x7f0601c0;
public static final int _505sdp=0x7f0601c1;
public static final int _506sdp=0x7f0601c2;
public static final int _507sdp=0x7f0601c3;
public static final int _508sdp=0x7f0601c4;
public static final int _509sdp=0x7f0601c5;
public static final int _50sdp=0x7f0601c6;
public static final int _510sdp=0x7f0601c7;
public static final int _511sdp=0x7f0601c8;
public static final int _512sdp=0x7f0601c9;
public static final int _513sdp=0x7f0601ca;
public static final int _514sdp=0x7f0601cb;
public static final int _515sdp=0x7f0601cc;
public static final int _516sdp=0x7f0601cd;
public static final int _517sdp=0x7f0601ce;
public static final int _518sdp=0x7f0601cf;
public static final int _519sdp=0x7f0601d0;
public static final int _51sdp=0x7f0601d1;
public static final int _520sdp=0x7f0601d2;
public static final int _521sdp=0x7f0601d3;
public static final int _522sdp=0x7f0601d4;
public static final int _523sdp=0x7f0601d5;
public static final int _524sdp=0x7f0601d6;
public static final int _525sdp=0x7f0601d7;
public static final int _526sdp=0x7f0601d8;
public static final int _527sdp=0x7f0601d9;
public static final int _528sdp=0x7f0601da;
public static final int _529sdp=0x7f0601db;
public static final int _52sdp=0x7f0601dc;
public static final int _530sdp=0x7f0601dd;
public static final int _531sdp=0x7f0601de;
public static final int _532sdp=0x7f0601df;
public static final int _533sdp=0x7f0601e0;
public static final int _534sdp=0x7f0601e1;
public static final int _535sdp=0x7f0601e2;
public static final int _536sdp=0x7f0601e3;
public static final int _537sdp=0x7f0601e4;
public static final int _538sdp=0x7f0601e5;
public static final int _539sdp=0x7f0601e6;
public static final int _53sdp=0x7f0601e7;
public static final int _540sdp=0x7f0601e8;
public static final int _541sdp=0x7f0601e9;
public static final int _542sdp=0x7f0601ea;
public static final int _543sdp=0x7f0601eb;
public static final int _544sdp=0x7f0601ec;
public static final int _545sdp=0x7f0601ed;
public static final int _546sdp=0x7f0601ee;
public static final int _547sdp=0x7f0601ef;
public static final int _548sdp=0x7f0601f0;
public static final int _549sdp=0x7f0601f1;
public static final int _54sdp=0x7f0601f2;
public static final int _550sdp=0x7f0601f3;
public static final int _551sdp=0x7f0601f4;
public static final int _552sdp=0x7f0601f5;
public static final int _553sdp=0x7f0601f6;
public static final int _554sdp=0x7f0601f7;
public static final int _555sdp=0x7f0601f8;
public static final int _556sdp=0x7f0601f9;
public static final int _557sdp=0x7f0601fa;
public static final int _558sdp=0x7f0601fb;
public static final int _559sdp=0x7f0601fc;
public static final int _55sdp=0x7f0601fd;
public static final int _560sdp=0x7f0601fe;
public static final int _561sdp=0x7f0601ff;
public static final int _562sdp=0x7f060200;
public static final int _563sdp=0x7f060201;
public static final int _564sdp=0x7f060202;
public static final int _565sdp=0x7f060203;
public static final int _566sdp=0x7f060204;
public static final int _567sdp=0x7f060205;
public static final int _568sdp=0x7f060206;
public static final int _569sdp=0x7f060207;
public static final int _56sdp=0x7f060208;
public static final int _570sdp=0x7f060209;
public static final int _571sdp=0x7f06020a;
public static final int _572sdp=0x7f06020b;
public static final int _573sdp=0x7f06020c;
public static final int _574sdp=0x7f06020d;
public static final int _575sdp=0x7f06020e;
public static final int _576sdp=0x7f06020f;
public static final int _577sdp=0x7f060210;
public static final int _578sdp=0x7f060211;
public static final int _579sdp=0x7f060212;
public static final int _57sdp=0x7f060213;
public static final int _580sdp=0x7f060214;
public static final int _581sdp=0x7f060215;
public static final int _582sdp=0x7f060216;
public static final int _583sdp=0x7f060217;
public static final int _584sdp=0x7f060218;
public static final int _585sdp=0x7f060219;
public static final int _586sdp=0x7f06021a;
public static final int _587sdp=0x7f06021b;
public static final int _588sdp=0x7f06021c;
public static final int _589sdp=0x7f06021d;
public static final int _58sdp=0x7f06021e;
public static final int _590sdp=0x7f06021f;
public static final int _591sdp=0x7f060220;
public static final int _592sdp=0x7f060221;
public static final int _593sdp=0x7f060222;
public static final int _594sdp=0x7f060223;
public static final int _595sdp=0x7f060224;
public static final int _596sdp=0x7f060225;
public static final int _597sdp=0x7f060226;
public static final int _598sdp=0x7f060227;
public static final int _599sdp=0x7f060228;
public static final int _59sdp=0x7f060229;
/**
 * _5sdp sits at 0x022a (554), which is 444 plus 110, and closes the last full 111-entry block.
 */
public static final int _5sdp=0x7f06022a;
/**
 * _600sdp is the only three-digit name starting with 6, so the "_6" block holds 12 entries:
 * _600sdp at 0x022b, then _60sdp to _69sdp, then _6sdp. "_600sdp" sorts before "_60sdp" because
 * '0' is below 's'.
 */
public static final int _600sdp=0x7f06022b;
public static final int _60sdp=0x7f06022c;
public static final int _61sdp=0x7f06022d;
public static final int _62sdp=0x7f06022e;
public static final int _63sdp=0x7f06022f;
public static final int _64sdp=0x7f060230;
public static final int _65sdp=0x7f060231;
public static final int _66sdp=0x7f060232;
public static final int _67sdp=0x7f060233;
public static final int _68sdp=0x7f060234;
public static final int _69sdp=0x7f060235;
/**
 * _6sdp at 0x0236 (566) is 555 plus the 11 longer "_6" names, _600sdp and _60sdp to _69sdp.
 */
public static final int _6sdp=0x7f060236;
/**
 * From "_7" on there are no three-digit names, so each block holds 11 entries: ten two-digit
 * names, then the single-digit one.
 */
public static final int _70sdp=0x7f060237;
public static final int _71sdp=0x7f060238;
public static final int _72sdp=0x7f060239;
public static final int _73sdp=0x7f06023a;
public static final int _74sdp=0x7f06023b;
public static final int _75sdp=0x7f06023c;
public static final int _76sdp=0x7f06023d;
public static final int _77sdp=0x7f06023e;
public static final int _78sdp=0x7f06023f;
public static final int _79sdp=0x7f060240;
public static final int _7sdp=0x7f060241;
public static final int _80sdp=0x7f060242;
public static final int _81sdp=0x7f060243;
public static final int _82sdp=0x7f060244;
public static final int _83sdp=0x7f060245;
public static final int _84sdp=0x7f060246;
public static final int _85sdp=0x7f060247;
public static final int _86sdp=0x7f060248;
public static final int _87sdp=0x7f060249;
public static final int _88sdp=0x7f06024a;
public static final int _89sdp=0x7f06024b;
public static final int _8sdp=0x7f06024c;
public static final int _90sdp=0x7f06024d;
public static final int _91sdp=0x7f06024e;
public static final int _92sdp=0x7f06024f;
public static final int _93sdp=0x7f060250;
public static final int _94sdp=0x7f060251;
public static final int _95sdp=0x7f060252;
public static final int _96sdp=0x7f060253;
public static final int _97sdp=0x7f060254;
public static final int _98sdp=0x7f060255;
public static final int _99sdp=0x7f060256;
/**
 * _9sdp at 0x0257 (599) is the last positive entry; indices 0 to 599 hold exactly the 600 names
 * _1sdp to _600sdp.
 */
public static final int _9sdp=0x7f060257;
/**
 * The minus names sort after all the digit names because 'm' (0x6d) is above every digit. They
 * fill 0x0258 to 0x0293, 60 entries for _minus1sdp to _minus60sdp, and within them the same
 * character order puts _minus10sdp first.
 */
public static final int _minus10sdp=0x7f060258;
public static final int _minus11sdp=0x7f060259;
public static final int _minus12sdp=0x7f06025a;
public static final int _minus13sdp=0x7f06025b;
public static final int _minus14sdp=0x7f06025c;
public static final int _minus15sdp=0x7f06025d;
public static final int _minus16sdp=0x7f06025e;
public static final int _minus17sdp=0x7f06025f;
public static final int _minus18sdp=0x7f060260;
public static final int _minus19sdp=0x7f060261;
/**
 * _minus1sdp at 0x0262 follows _minus10sdp to _minus19sdp, the same pattern as _1sdp in the
 * positive names.
 */
public static final int _minus1sdp=0x7f060262;
public static final int _minus20sdp=0x7f060263;
public static final int _minus21sdp=0x7f060264;
public static final int _minus22sdp=0x7f060265;
public static final int _minus23sdp=0x7f060266;
public static final int _minus24sdp=0x7f060267;
public static final int _minus25sdp=0x7f060268;
public static final int _minus26sdp=0x7f060269;
public static final int _minus27sdp=0x7f06026a;
public static final int _minus28sdp=0x7f06026b;
public static final int _minus29sdp=0x7f06026c;
/**
 * _minus2sdp at 0x026d follows _minus20sdp to _minus29sdp; each minus block from 1 to 5 spans 11
 * indices.
 */
public static final int _minus2sdp=0x7f06026d;
public static final int _minus30sdp=0x7f06026e;
public static final int _minus31sdp=0x7f06026f;
public static final int _minus32sdp=0x7f060270;
public static final int _minus33sdp=0x7f060271;
public static final int _minus34sdp=0x7f060272;
public static final int _minus35sdp=0x7f060273;
public static final int _minus36sdp=0x7f060274;
public static final int _minus37sdp=0x7f060275;
public static final int _minus38sdp=0x7f060276;
public static final int _minus39sdp=0x7f060277;
public static final int _minus3sdp=0x7f060278;
public static final int _minus40sdp=0x7f060279;
public static final int _minus41sdp=0x7f06027a;
public static final int _minus42sdp=0x7f06027b;
public static final int _minus43sdp=0x7f06027c;
public static final int _minus44sdp=0x7f06027d;
public static final int _minus45sdp=0x7f06027e;
public static final int _minus46sdp=0x7f06027f;
public static final int _minus47sdp=0x7f060280;
public static final int _minus48sdp=0x7f060281;
public static final int _minus49sdp=0x7f060282;
public static final int _minus4sdp=0x7f060283;
public static final int _minus50sdp=0x7f060284;
public static final int _minus51sdp=0x7f060285;
public static final int _minus52sdp=0x7f060286;
public static final int _minus53sdp=0x7f060287;
public static final int _minus54sdp=0x7f060288;
public static final int _minus55sdp=0x7f060289;
public static final int _minus56sdp=0x7f06028a;
public static final int _minus57sdp=0x7f06028b;
public static final int _minus58sdp=0x7f06028c;
public static final int _minus59sdp=0x7f06028d;
public static final int _minus5sdp=0x7f06028e;
/**
 * _minus60sdp is the only name in its block with a digit after "_minus6", so it precedes
 * _minus6sdp directly, since '0' is below 's'.
 */
public static final int _minus60sdp=0x7f06028f;
public static final int _minus6sdp=0x7f060290;
public static final int _minus7sdp=0x7f060291;
public static final int _minus8sdp=0x7f060292;
/**
 * _minus9sdp at 0x0293 is the last name that starts with '_'.
 */
public static final int _minus9sdp=0x7f060293;

        /**
         * Names without a leading underscore start here at 0x0294. '_' (0x5f) is below every
         * lowercase letter, so all 660 underscore names come first, and the remaining 187 entries
         * run from here to 0x034e.
         */
        public static final int abc_action_bar_content_inset_material=0x7f060294;
        public static final int abc_action_bar_content_inset_with_nav=0x7f060295;
        public static final int abc_action_bar_default_height_material=0x7f060296;
        public static final int abc_action_bar_default_padding_end_material=0x7f060297;
        public static final int abc_action_bar_default_padding_start_material=0x7f060298;
        public static final int abc_action_bar_elevation_material=0x7f060299;
        public static final int abc_action_bar_icon_vertical_padding_material=0x7f06029a;
        public static final int abc_action_bar_overflow_padding_end_material=0x7f06029b;
        public static final int abc_action_bar_overflow_padding_start_material=0x7f06029c;
        public static final int abc_action_bar_progress_bar_size=0x7f06029d;
        public static final int abc_action_bar_stacked_max_height=0x7f06029e;
        public static final int abc_action_bar_stacked_tab_max_width=0x7f06029f;
        public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f0602a0;
        public static final int abc_action_bar_subtitle_top_margin_material=0x7f0602a1;
        public static final int abc_action_button_min_height_material=0x7f0602a2;
        public static final int abc_action_button_min_width_material=0x7f0602a3;
        public static final int abc_action_button_min_width_overflow_material=0x7f0602a4;
        public static final int abc_alert_dialog_button_bar_height=0x7f0602a5;
        public static final int abc_alert_dialog_button_dimen=0x7f0602a6;
        public static final int abc_button_inset_horizontal_material=0x7f0602a7;
        public static final int abc_button_inset_vertical_material=0x7f0602a8;
        public static final int abc_button_padding_horizontal_material=0x7f0602a9;
        public static final int abc_button_padding_vertical_material=0x7f0602aa;
        public static final int abc_cascading_menus_min_smallest_width=0x7f0602ab;
        public static final int abc_config_prefDialogWidth=0x7f0602ac;
        public static final int abc_control_corner_material=0x7f0602ad;
        public static final int abc_control_inset_material=0x7f0602ae;
        public static final int abc_control_padding_material=0x7f0602af;
        public static final int abc_dialog_fixed_height_major=0x7f0602b0;
        public static final int abc_dialog_fixed_height_minor=0x7f0602b1;
        public static final int abc_dialog_fixed_width_major=0x7f0602b2;
        public static final int abc_dialog_fixed_width_minor=0x7f0602b3;
        public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f0602b4;
        public static final int abc_dialog_list_padding_top_no_title=0x7f0602b5;
        public static final int abc_dialog_min_width_major=0x7f0602b6;
        public static final int abc_dialog_min_width_minor=0x7f0602b7;
        public static final int abc_dialog_padding_material=0x7f0602b8;
        public static final int abc_dialog_padding_top_material=0x7f0602b9;
        public static final int abc_dialog_title_divider_material=0x7f0602ba;
        public static final int abc_disabled_alpha_material_dark=0x7f0602bb;
        public static final int abc_disabled_alpha_material_light=0x7f0602bc;
        public static final int abc_dropdownitem_icon_width=0x7f0602bd;
        public static final int abc_dropdownitem_text_padding_left=0x7f0602be;
        public static final int abc_dropdownitem_text_padding_right=0x7f0602bf;
        public static final int abc_edit_text_inset_bottom_material=0x7f0602c0;
        public static final int abc_edit_text_inset_horizontal_material=0x7f0602c1;
        public static final int abc_edit_text_inset_top_material=0x7f0602c2;
        public static final int abc_floating_window_z=0x7f0602c3;
        public static final int abc_list_item_padding_horizontal_material=0x7f0602c4;
        public static final int abc_panel_menu_list_width=0x7f0602c5;
        public static final int abc_progress_bar_height_material=0x7f0602c6;
        public static final int abc_search_view_preferred_height=0x7f0602c7;
        public static final int abc_search_view_preferred_width=0x7f0602c8;
        public static final int abc_seekbar_track_background_height_material=0x7f0602c9;
        public static final int abc_seekbar_track_progress_height_material=0x7f0602ca;
        public static final int abc_select_dialog_padding_start_material=0x7f0602cb;
        public static final int abc_switch_padding=0x7f0602cc;
        public static final int abc_text_size_body_1_material=0x7f0602cd;
        public static final int abc_text_size_body_2_material=0x7f0602ce;
        public static final int abc_text_size_button_material=0x7f0602cf;
        public static final int abc_text_size_caption_material=0x7f0602d0;
        public static final int abc_text_size_display_1_material=0x7f0602d1;
        public static final int abc_text_size_display_2_material=0x7f0602d2;
        public static final int abc_text_size_display_3_material=0x7f0602d3;
        public static final int abc_text_size_display_4_material=0x7f0602d4;
        public static final int abc_text_size_headline_material=0x7f0602d5;
        public static final int abc_text_size_large_material=0x7f0602d6;
        public static final int abc_text_size_medium_material=0x7f0602d7;
        public static final int abc_text_size_menu_header_material=0x7f0602d8;
        public static final int abc_text_size_menu_material=0x7f0602d9;
        public static final int abc_text_size_small_material=0x7f0602da;
        public static final int abc_text_size_subhead_material=0x7f0602db;
        public static final int abc_text_size_subtitle_material_toolbar=0x7f0602dc;
        public static final int abc_text_size_title_material=0x7f0602dd;
        public static final int abc_text_size_title_material_toolbar=0x7f0602de;
        /**
         * action_bar_offset follows abc_text_size_title_material_toolbar because "ab" is below
         * "ac"; the order runs over the whole name, not over prefix groups. Adding or removing a
         * dimen name that sorts earlier moves every later index by one, so an ID is only valid
         * against the resource table it was built with and should not be saved across builds.
         */
        public static final int action_bar_offset=0x7f0602df;
        public static final int activity_title_size=0x7f0602e0;
        public static final int alert_width=0x7f0602e1;
        /**
         * The four ambilwarna_ entries sit next to each other (0x02e2 to 0x02e5) only because
         * their names share a prefix; being adjacent says nothing about how their values relate.
         */
        public static final int ambilwarna_hsvHeight=0x7f0602e2;
        public static final int ambilwarna_hsvWidth=0x7f0602e3;
        public static final int ambilwarna_hueWidth=0x7f0602e4;
        public static final int ambilwarna_spacer=0x7f0602e5;
        public static final int button_margin=0x7f0602e6;
        public static final int buttons_stroke_width=0x7f0602e7;
        public static final int cardview_compat_inset_shadow=0x7f0602e8;
        public static final int cardview_default_elevation=0x7f0602e9;
        public static final int cardview_default_radius=0x7f0602ea;
        public static final int common_circle_width=0x7f0602eb;
        public static final int compat_button_inset_horizontal_material=0x7f0602ec;
        public static final int compat_button_inset_vertical_material=0x7f0602ed;
        public static final int compat_button_padding_horizontal_material=0x7f0602ee;
        public static final int compat_button_padding_vertical_material=0x7f0602ef;
        public static final int compat_control_corner_material=0x7f0602f0;
        public static final int custom_image_size=0x7f0602f1;
        public static final int design_appbar_elevation=0x7f0602f2;
        public static final int design_bottom_navigation_active_item_max_width=0x7f0602f3;
        public static final int design_bottom_navigation_active_text_size=0x7f0602f4;
        public static final int design_bottom_navigation_elevation=0x7f0602f5;
        public static final int design_bottom_navigation_height=0x7f0602f6;
        public static final int design_bottom_navigation_item_max_width=0x7f0602f7;
        public static final int design_bottom_navigation_item_min_width=0x7f0602f8;
        public static final int design_bottom_navigation_margin=0x7f0602f9;
        public static final int design_bottom_navigation_shadow_height=0x7f0602fa;
        public static final int design_bottom_navigation_text_size=0x7f0602fb;
        public static final int design_bottom_sheet_modal_elevation=0x7f0602fc;
        public static final int design_bottom_sheet_peek_height_min=0x7f0602fd;
        public static final int design_fab_border_width=0x7f0602fe;
        public static final int design_fab_elevation=0x7f0602ff;
        public static final int design_fab_image_size=0x7f060300;
        public static final int design_fab_size_mini=0x7f060301;
        public static final int design_fab_size_normal=0x7f060302;
        public static final int design_fab_translation_z_pressed=0x7f060303;
        public static final int design_navigation_elevation=0x7f060304;
        public static final int design_navigation_icon_padding=0x7f060305;
        public static final int design_navigation_icon_size=0x7f060306;
        public static final int design_navigation_max_width=0x7f060307;
        public static final int design_navigation_padding_bottom=0x7f060308;
        public static final int design_navigation_separator_vertical_padding=0x7f060309;
        public static final int design_snackbar_action_inline_max_width=0x7f06030a;
        public static final int design_snackbar_background_corner_radius=0x7f06030b;
        public static final int design_snackbar_elevation=0x7f06030c;
        public static final int design_snackbar_extra_spacing_horizontal=0x7f06030d;
        public static final int design_snackbar_max_width=0x7f06030e;
        public static final int design_snackbar_min_width=0x7f06030f;
        public static final int design_snackbar_padding_horizontal=0x7f060310;
        public static final int design_snackbar_padding_vertical=0x7f060311;
        public static final int design_snackbar_padding_vertical_2lines=0x7f060312;
        public static final int design_snackbar_text_size=0x7f060313;
        public static final int design_tab_max_width=0x7f060314;
        public static final int design_tab_scrollable_min_width=0x7f060315;
        public static final int design_tab_text_size=0x7f060316;
        public static final int design_tab_text_size_2line=0x7f060317;
        /**
         * These are separate from abc_disabled_alpha_material_dark and
         * abc_disabled_alpha_material_light at 0x02bb and 0x02bc; names that only share a suffix
         * get their own IDs, and a lookup through one never reads the other's value.
         */
        public static final int disabled_alpha_material_dark=0x7f060318;
        public static final int disabled_alpha_material_light=0x7f060319;
        /**
         * fab_size_mini and design_fab_size_mini (0x0301) are distinct entries with distinct IDs,
         * so changing the resource behind one does not affect code that reads the other.
         */
        public static final int fab_size_mini=0x7f06031a;
        public static final int fab_size_normal=0x7f06031b;
        public static final int fastscroll_default_thickness=0x7f06031c;
        public static final int fastscroll_margin=0x7f06031d;
        public static final int fastscroll_minimum_range=0x7f06031e;
        public static final int frames_video_height=0x7f06031f;
        public static final int highlight_alpha_material_colored=0x7f060320;
        public static final int highlight_alpha_material_dark=0x7f060321;
        public static final int highlight_alpha_material_light=0x7f060322;
        public static final int hint_alpha_material_dark=0x7f060323;
        public static final int hint_alpha_material_light=0x7f060324;
        public static final int hint_pressed_alpha_material_dark=0x7f060325;
        public static final int hint_pressed_alpha_material_light=0x7f060326;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f060327;
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f060328;
        public static final int item_touch_helper_swipe_escape_velocity=0x7f060329;
        public static final int labels_text_size=0x7f06032a;
        public static final int notification_action_icon_size=0x7f06032b;
        public static final int notification_action_text_size=0x7f06032c;
        public static final int notification_big_circle_margin=0x7f06032d;
        public static final int notification_content_margin_start=0x7f06032e;
        public static final int notification_large_icon_height=0x7f06032f;
        public static final int notification_large_icon_width=0x7f060330;
        public static final int notification_main_column_padding_top=0x7f060331;
        public static final int notification_media_narrow_margin=0x7f060332;
        public static final int notification_right_icon_size=0x7f060333;
        public static final int notification_right_side_padding_top=0x7f060334;
        public static final int notification_small_icon_background_padding=0x7f060335;
        public static final int notification_small_icon_size_as_large=0x7f060336;
        public static final int notification_subtext_size=0x7f060337;
        public static final int notification_top_pad=0x7f060338;
        public static final int notification_top_pad_large_text=0x7f060339;
        public static final int progress_circle_radius=0x7f06033a;
        public static final int progress_video_line_height=0x7f06033b;
        public static final int showcase_radius=0x7f06033c;
        public static final int showcase_radius_inner=0x7f06033d;
        public static final int showcase_radius_material=0x7f06033e;
        public static final int showcase_radius_outer=0x7f06033f;
        /**
         * text_10 sorts after showcase_radius_outer because 't' is above 's'; the trailing digits
         * only decide order among names that are otherwise equal.
         */
        public static final int text_10=0x7f060340;
        public static final int text_padding=0x7f060341;
        public static final int tooltip_corner_radius=0x7f060342;
        public static final int tooltip_horizontal_padding=0x7f060343;
        public static final int tooltip_margin=0x7f060344;
        public static final int tooltip_precise_anchor_extra_offset=0x7f060345;
        public static final int tooltip_precise_anchor_threshold=0x7f060346;
        public static final int tooltip_vertical_padding=0x7f060347;
        public static final int tooltip_y_offset_non_touch=0x7f060348;
        public static final int tooltip_y_offset_touch=0x7f060349;
        /**
         * value_10 comes before value_2 because digits are compared as characters, not as numbers
         * ('1' below '2'), which also puts value_60 last after value_5.
         */
        public static final int value_10=0x7f06034a;
        public static final int value_2=0x7f06034b;
        public static final int value_3=0x7f06034c;
        public static final int value_5=0x7f06034d;
        /**
         * value_60 holds the highest index, 0x034e (846). Indices run without gaps from 0x0000, so
         * the class defines 847 IDs in all.
         */
        public static final int value_60=0x7f06034e;
}
