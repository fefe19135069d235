/*
 * Reads a fixed-column text model file, named by Heni_Dxf.filem and decoded as MS932, into static
 * arrays that other classes read as FileRead fields. The constructor must run first: it allocates
 * the arrays and resets the node and element counts. main then walks the file in one pass: two
 * header lines, the material rows between "MATE" and "COOR", node rows up to "ELEM", element rows
 * up to a blank line, and, when the header asks for them, id lists after "OUTN" and "OUTE". Read,
 * hant and the index helpers work on single lines for main. The yous methods pull further header
 * lines through the same shared reader br and msg field, so each one consumes lines from wherever
 * br currently stands.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileRead {
	  /**
	   * Node arrays (nodep, node) and element arrays (elemn, elemz, element, pkou, kill) are all
	   * indexed by read order, not by the ids in the file, and hold at most dims rows.
	   */
	  static  int   nodep[], elemn[], elemz[], element[][], pkou[] ,dims;
	  static  float node[][];
	  static  int   numnp;
	  static  int   numel;
	  static  int   numma;
	  /**
	   * jk0 and jl0 first hold header flags that switch on the OUTN and OUTE sections; after those
	   * sections they hold the number of ids stored in jutn0 and jute0.
	   */
	  static  int   jutn0[],jute0[];
	  static  int   jk0,jl0;
	   static BufferedReader br;
	   
	  /**
	   * name1 and numm1 hold two names and two codes per material row. kill holds one flag per
	   * element row, copied from that element's material.
	   */
	  static String[][] name1; static  int[][] numm1; static  int[] kill;
      /**
       * One flag per material row, set from the material's second code and later copied into kill
       * for each element in that zone.
       */
      private int kill1[];
      private String msg,text1,text2,text3,text4,text5,text6,text7;
      private String headChar,line,firstChar;
      
      /**
       * Because the arrays are static, every new FileRead replaces the arrays that all other code
       * sees. numma is not reset here, because main assigns it before use.
       */
      FileRead(){
      	dims = 20000;
      	 nodep = new int[dims];
       	 node = new float[dims][2];
       	 elemn = new int[dims];
       	 elemz = new int[dims];
       	 element = new int[dims][4];
       	 pkou=new int[dims];
         kill=new int[dims];
       	 jutn0  = new int[1000];
  	  	 jute0  = new int[1000];
  	  	 name1=new String[1000][2];
  	  	 numm1=new int[1000][2];
  	  	 kill1=new int[1000]; 
  	  	 numnp = 0;	 
  	  	 numel = 0;
      }
	  /**
	   * Every integer field is parsed with Float.parseFloat and cast, so "12", "12.0" and "1.2e1"
	   * all give 12, and fractions are truncated. A blank field throws NumberFormatException,
	   * which neither catch block handles.
	   */
	  void main() {
		  String na[] = new String[20];
		  String nam[] = new String[20];
		  try {
		      FileInputStream fis = new FileInputStream(Heni_Dxf.filem);
		      InputStreamReader in = new InputStreamReader(fis, "MS932");
		      br = new BufferedReader(in);
		    msg = br.readLine(); //1行目
		    msg = br.readLine(); //2行目
		    // In the second header line, columns 0–5 and 5–10 give nz and ng, which only bound the
		    // node and element loops below. Columns 60–65 and 65–70 give the OUTN and OUTE flags.
		    text1 = msg.substring(0,5);
		    text2 = msg.substring(5,10);
		    text4 = msg.substring(60,65);
		    text5 = msg.substring(65,70);
		    
		    float   value1  = Float.parseFloat(text1);
		    float   value2  = Float.parseFloat(text2);
		    float   value4  = Float.parseFloat(text4);
		    float   value5  = Float.parseFloat(text5);
		    int nz = (int) value1;
		    int   ng = (int) value2;
		    jk0=(int) value4;
		    jl0=(int) value5;
		    
		    // Raw lines are skipped, comments included, until one starts with "MATE". Lines
		    // shorter than four characters can't match and are passed over.
		    for (int i=0; i<3000*10; i++) {
			      msg=br.readLine(); 
			      if (msg == null ) break; 
			      if(msg.length()>=4) {
			      text1 = msg.substring(0,4);
			      if ( text1.equals("MATE")) break ;
			      }
			      }
		    
		    int kw = 0;
		    String nam1,nam2;
		    int index1,index2;
		    int  l=-1;
		    for (int i=0; i<3000*10; i++) {
		    	// Read drops "#" lines. hant counts the characters that can't be part of a number,
		    	// so a purely numeric line gives kw 0 and is skipped. Only lines that carry a name
		    	// become material rows.
		    	msg=Read();
		    	if (msg == null ) break; 
		    	if(msg.length()>=4) {
		    	kw=hant(msg);
			    text1 = msg.substring(0,4);
			    if ( text1.equals("COOR")) break ;
				if (kw<1) continue;
				l++;
				text1 = msg.substring(0,5);
				text2 = msg.substring(5,10);
				numm1[l][0] = (int) Float.parseFloat( text1);
				numm1[l][1] = (int) Float.parseFloat( text2);
				// Code 50 is stored as 16. The same remap is repeated after name parsing.
				if (numm1[l][1]==50) numm1[l][1]=16;
			
				 // index1 and index2 locate '#' and ':' (-1 if absent or in column 0). index3 is
				 // the length without trailing spaces. index4 is where the last word starts, and
				 // index5 is where the word before it starts. For "    1    2 AB CD" this gives
				 // index3 16, index4 14 and index5 11.
				 index1 = index1f(msg);
				 index2 =  index2f(msg);
				int index3 = index3f(msg);
				int index4 = index4f(msg,index3);
			    int index5 = index4f(msg,index4-1);
				na = msg.split(" ");
				int kw_l = na.length;
				// The branches choose a name layout. With a single word starting at column 11,
				// both names are that word. With two words starting at column 11, each word is one
				// name. When ':' follows '#' or '#' is absent, the last space-separated token is
				// split on ':'. Otherwise the names are split on "###", taken from the last token
				// when it starts at column 11, else from column 11 to index3.
				if(index1<0&&index2<0&&index4==11) {
				nam1 = msg.substring(index4,index3);
				name1[l][0]=nam1;
				name1[l][1]=nam1;
				} else if(index1<0&&index2<0&&index5==11) {
					nam1 = msg.substring(index5,index4);
					nam2 = msg.substring(index4,index3);
					name1[l][0]=nam1;
					name1[l][1]=nam2;					
				} else if(index1<index2) {
					nam = na[kw_l-1].split(":");
					name1[l][0]=nam[0];
					name1[l][1]=nam[1];
				} else if(index1>index2&&index4==11) {
					nam = na[kw_l-1].split("###");
					name1[l][0]=nam[0];
					name1[l][1]=nam[1];
				}  else if(index1>index2){
					text1 = msg.substring(11,index3);
					 nam = text1.split("###");
					name1[l][0]=nam[0];
					name1[l][1]=nam[1];
				}
				if(numm1[l][1]==50) numm1[l][1]=16;
				kill1[l]=0;
			    // Codes 1, 4, 5, 6, 7, 8, 14, 15 and 18 give a flag of 1, and every other code
			    // leaves 0.
			    if(numm1[l][1]==1) kill1[l]=1;
			    else if (numm1[l][1]==4 ) kill1[l]=1;
			    else if (numm1[l][1]==5 ) kill1[l]=1;
			    else if (numm1[l][1]==6 ) kill1[l]=1;
			    else if (numm1[l][1]==7 ) kill1[l]=1;
			    else if (numm1[l][1]==8 ) kill1[l]=1;
			    else if (numm1[l][1]==14 ) kill1[l]=1;
			    else if (numm1[l][1]==15 ) kill1[l]=1;
			    else if (numm1[l][1]==18 ) kill1[l]=1;
			    
				numma=l;
		    	text1 = msg.substring(0,4);
			    if ( text1.equals("COOR")) break ;
		    	}
			}
		    
		    // l was the last row index, so adding 1 turns numma into the material count.
		    numma=numma+1;
		   int k =-1;
		    // Node rows hold the id in columns 0–5, x in 10–20 and y in 20–30. The bound nz+1000
		    // leaves room for comment lines, and the real stop is the "ELEM" line or the end of
		    // the file.
		    for (int i=0; i<nz+1000; i++) {			
			      msg=br.readLine();
			      if (msg == null ) break; 
			      if(msg.length()>=4) {
			    	  headChar = msg.substring(0,1);
			    	  if ( headChar.equals("#")) continue;
				      text7 = msg.substring(0,4);
				      if ( text7.equals("ELEM")) break;
			    text1 = msg.substring(0,5);
			    text2 = msg.substring(10,20);
			    text3 = msg.substring(20,30);
			    value1  = Float.parseFloat(text1);
			    value2  = Float.parseFloat(text2);
			    float value3  = Float.parseFloat(text3);
			    k++;
			    nodep[k] = (int) value1;
			    node[k][0] = value2;
				node[k][1] = value3;
			      }
		    	}
		    // k held the last index, so numnp becomes a count.
		    numnp=k+1;
		    k =-1;
		    int elemNum=0;
		    int elemZone = 0;
		    int node1 = 0;
		    int node2 = 0;
		    int node3 = 0;
		    int node4 = 0;
		    // Element rows hold the id in columns 0–5, the zone in 5–10 and up to four node ids in
		    // five-column fields. node2 is read only if the line reaches column 20, and node3 and
		    // node4 only if it is exactly 30 long. The loop ends at an empty line or the end of
		    // the file.
		    for (int i=0; i<ng+100; i++) {
			      msg=br.readLine();
			      if (msg == null ) break; 
			      if(msg.length()==0) break;
			      text7 = msg.substring(0,1);
				  if ( text7.equals("#")) continue;
			    text1 = msg.substring(0,5);
			    text2 = msg.substring(5,10);
			    text3 = msg.substring(10,15);
			    value1  = Float.parseFloat(text1);
			    value2  = Float.parseFloat(text2);
			    float value3  = Float.parseFloat(text3);
			    
			    elemNum  = (int) value1;
			    elemZone = (int) value2;
			    node1 = (int) value3; node2 = 0;
				node3 = 0;
				node4 = 0;
			    
				if(msg.length()>=20) {
			    text4 = msg.substring(15,20);
			    value4  = Float.parseFloat(text4);
			    node2 = (int) value4;
			    }
			    if(msg.length()==30) {
			    text5 = msg.substring(20,25);
			    text6 = msg.substring(25,30);
			    value5  = Float.parseFloat(text5);
			    float value6  = Float.parseFloat(text6);
			    node3 = (int) value5;
			    node4 = (int) value6;
			    }
			    k++;
			    elemn[k] = elemNum;
			    elemz[k] = elemZone;
			    element[k][0] = node1;
			    element[k][1] = node2;
			    element[k][2] = node3;
			    element[k][3] = node4;
			    numel = k;
			    
				  // pkou counts distinct corners. For example, 5,0,0,0 gives 1 and 5,6,0,0 gives
				  // 2. 5,6,7,8 gives 4, while 5,6,7,7 gives 3, because a repeated last node marks
				  // a triangle stored in four slots.
				  if (node2==0) pkou[ k] = 1 ;
			      else if (node3==0) pkou[k] = 2 ;
			      else if ( node4!=0&&node3!=node4&&node1!=node4 ) pkou[ k] = 4 ;
			      else pkou[ k] = 3 ;
				    // Every material whose first code equals the zone overwrites the flag, so the
				    // last match wins. With no match, kill keeps the 0 it was allocated with.
				    for (int i2=0; i2<numma; i2++) {						   
					    if (numm1[i2][0]==elemZone)  kill[k]= kill1[i2];
					}
		    	}
		   // numel held the last row index, so this makes it a count.
		   numel++;
			if(jk0!=0) {			
				k = -1;
				// This skips to the "OUTN" line. k was reset to -1 before the skip, so ids are
				// stored from index 0.
				for (int i=0; i<3000*10; i++) {
				      msg=br.readLine();
				      if(msg==null)break;
				      if(msg.length()>=4) {
				      text7 = msg.substring(0,4);
				      if ( text7.equals("OUTN")) break ;
				      }
				      }
  
			       for (int i=0; i<3000*10; i++) {
				      msg=br.readLine();
				      if(msg==null)break;
				      if(msg.length()==0)break;
				      if(msg.length()>=2) {
				    	  headChar = msg.substring(0,1);
				    	  if ( headChar.equals("#")) continue;
			    	if(msg.length()>=10) {
			    	k=k+1;
				    text1 = msg.substring(0,10);
				    value1  = Float.parseFloat(text1);
				    jutn0[k] = (int) value1;
			    		}
			    	if(msg.length()>=20) {
				    k=k+1;
			    	text1 = msg.substring(10,20);
			    	value1  = Float.parseFloat(text1);
			    	jutn0[k] = (int) value1;
			    		}
			    	if(msg.length()>=30) {
			    	k=k+1;
				    text1 = msg.substring(20,30);
				    value1  = Float.parseFloat(text1);
				    jutn0[k] = (int) value1;
			    		}
			    	if(msg.length()>=40) {
			    	k=k+1;
				    text1 = msg.substring(30,40);
				    value1  = Float.parseFloat(text1);
				    jutn0[k] = (int) value1;
					}
			    	if(msg.length()>=50) {
			    	k=k+1;
				    text1 = msg.substring(40,50);
				    value1  = Float.parseFloat(text1);
				    jutn0[k] = (int) value1;
			    		}
			    	if(msg.length()>=60) {
			    	k=k+1;
				    text1 = msg.substring(50,60);
				    value1  = Float.parseFloat(text1);
				    jutn0[k] = (int) value1;
			    		}
			    	if(msg.length()>=70) {
			     	k=k+1;
					text1 = msg.substring(60,70);
					value1  = Float.parseFloat(text1);
					jutn0[k] = (int) value1;
			    		}
			    	if(msg.length()>=80) {
				    k=k+1;
					text1 = msg.substring(70,80);
					value1  = Float.parseFloat(text1);
					jutn0[k] = (int) value1;
			    		}
			    	jk0=k;
				      }
				      }
				       jk0++;
				      }
			  if(jl0!=0) {
			    // This does the same as the OUTN section, but it stores into jute0 and leaves the
			    // count in jl0.
			    for (int i=0; i<3000*10; i++) {
				      msg=br.readLine();
				      if(msg==null)break;
				      if(msg.length()>=4) {
				      text7 = msg.substring(0,4);
				      if ( text7.equals("OUTE")) break ;
				      }
				      }
			    k = -1;
			       for (int i=0; i<3000*10; i++) {
				      msg=br.readLine();
				      if(msg==null)break;
				      if(msg.length()==0)break;
				      if(msg.length()>=2) {
				    	  headChar = msg.substring(0,1);
				    	  if ( headChar.equals("#")) continue;
			    	if(msg.length()>=10) {
			    	k=k+1;
				    text1 = msg.substring(0,10);
				    value1  = Float.parseFloat(text1);
				    jute0[k] = (int) value1;
			    		}
			    	if(msg.length()>=20) {
				    k=k+1;
			    	text1 = msg.substring(10,20);
			    	value1  = Float.parseFloat(text1);
			    	jute0[k] = (int) value1;
			    		}
			    	if(msg.length()>=30) {
			    	k=k+1;
				    text1 = msg.substring(20,30);
				    value1  = Float.parseFloat(text1);
				    jute0[k] = (int) value1;
			    		}
			    	if(msg.length()>=40) {
			    	k=k+1;
				    text1 = msg.substring(30,40);
				    value1  = Float.parseFloat(text1);
				    jute0[k] = (int) value1;
					}
			    	if(msg.length()>=50) {
			    	k=k+1;
				    text1 = msg.substring(40,50);
				    value1  = Float.parseFloat(text1);
				    jute0[k] = (int) value1;
			    		}
			    	if(msg.length()>=60) {
			    	k=k+1;
				    text1 = msg.substring(50,60);
				    value1  = Float.parseFloat(text1);
				    jute0[k] = (int) value1;
			    		}
			    	if(msg.length()>=70) {
			     	k=k+1;
					text1 = msg.substring(60,70);
					value1  = Float.parseFloat(text1);
					jute0[k] = (int) value1;
			    		}
			    	if(msg.length()>=80) {
				    k=k+1;
					text1 = msg.substring(70,80);
					value1  = Float.parseFloat(text1);
					jute0[k] = (int) value1;
			    		}
			    	jl0=k;
				      }
				      }
			       jl0++;
				      }
			    
		    br.close(); 
		  } catch (FileNotFoundException e) {
		    System.out.println("ファイルがありません");
		  } catch (IOException e) {
		    System.out.println("入出力エラーです");
		  }
		}
	 /**
	  * Returns the larger of the '#' and ':' positions, with '#' in column 0 counted as absent.
	  * For "a:b#c" it returns 3.
	  */
	 public int indexOf(String str) {
		    String s1="#";
		    String s2 = ":";
		    int a1 =  str.indexOf(s1);
		    int a2 = str.indexOf(s2);
		    if(a1==0) a1=-1;
		    int amax = Math.max(a1,a2);
		    return amax;
		  }
	 public int index1f(String str){
		  String s1="#";
		  int a1 =  str.indexOf(s1);
		  if(a1==0) a1=-1;
		  return a1;
	 }
	 public int index2f(String str){
		  String s2 = ":";
		  int a2 = str.indexOf(s2);
		  if(a2==0) a2=-1;
		  return a2;
	 }
	 /**
	  * Scans back from the end for the first non-space character and returns the index just after
	  * it. A string of only spaces, or an empty string, gives 0.
	  */
	 public int index3f(String str){
		  String s3 = " ";
		  int nags=str.length();
          String nam[]=str.split("");
		  int a3 = 0;
		  for (int l=nags-1; l>=0; l--){
			    if ( ! s3.equals(nam[l]) ){
			      a3 = l+1;
			      break;
			    }
			  }
		  return a3;
	 }
	 /**
	  * Returns the index just after the last space before position nags, which is where the word
	  * ending before nags starts. It returns 0 if there is no space. nags must not exceed the
	  * string length.
	  */
	 public int index4f(String str,int  nags){
		  String s3 = " ";
           String nam[]=str.split("");
		  int a3 = 0;
			  for (int l=nags-1; l>=0; l--){
				    if ( s3.equals(nam[l]) ){
				      a3 = l+1;
				      break;
				    }
				  }
		  return a3;
	 }
	  /**
	   * The local kill in this method and the other yous methods shadows the static kill array,
	   * which stays untouched. yous2 returns 0 unless the first line is at least 80 long and
	   * columns 75–80 are nonzero. Only then does it read a second line and return columns 30–35.
	   */
	  public  int yous2() throws IOException {
		      msg = Read();//　header 1
		      if(msg.length()<80) {
		      return 0;
		      }
		      text1 = msg.substring(75,80);
		      int next  = (int) Float.parseFloat(text1);
		      if(next==0) {
			      return 0;
		      }
		      msg = Read();//　header 2
		      text1 = msg.substring(30,35);
		      int kill = (int) Float.parseFloat(text1);//　タイプ　1~18
		      return kill;
	  }
	  public  int yous3() throws IOException {
		      msg = Read();//　header 1
		      if(msg.length()<70) {
		      return 0;
		      }
		      text1 = msg.substring(65,70);
		      int kill = (int) Float.parseFloat(text1);//　タイプ　1~18
		      return kill;
   }
	  /**
	   * Skips one header line and returns columns 60–65 of the second, or 0 if that line is
	   * shorter than 60.
	   */
	  public int yous5() throws IOException { 
	       msg = Read();//　header 1
	       msg = Read();//　header 2
	       if(msg.length()<60) {
	       return 0;
	       }
	       text1 = msg.substring(60,65);
	       int kill = (int) Float.parseFloat(text1);//　タイプ　1~18
	       return kill;
	   }
	  /**
	   * Returns columns 75–80 of the second header line only when that line is exactly 80
	   * characters long, otherwise 0.
	   */
	  public  int yous9() throws IOException { 
		     msg = Read();//　header 1
		     msg = Read();//　header 2
		     if(msg.length()==80) {
		     text1 = msg.substring(75,80);
		     int kill  = (int) Float.parseFloat(text1);
		     return kill;
		     }else {
		     return 0;
		     }
	  }
	  public  int yous13() throws IOException { 
		     msg = Read();//　header 1
		     text1 = msg.substring(30,35);
		     int kill  = (int) Float.parseFloat(text1);
		     return kill;
	  }
	  /**
	   * Returns 1 only when both ten-column values in columns 0–20 parse to zero, and otherwise
	   * returns 0.
	   */
	  public  int yous14() throws IOException { 
		      int kill=0;
		     msg = Read();//　header 1
		     text1 = msg.substring(0,10);
		     text2 = msg.substring(10,20);
		     float qaw1  =  Float.parseFloat(text1);
		     float qaw2 = Float.parseFloat(text2);
		     if(qaw1==0&&qaw2==0) kill=1;
		     return kill;
	  }
	  public  int yous16() throws IOException { 
		     msg = Read();//　header 1
		   text1 = msg.substring(75,80);
		   int  kill = (int) Float.parseFloat(text1);
		   return kill;
   }
	  /**
	   * Read can still return a "#" line after ten comment lines, so this loop keeps reading until
	   * a non-comment line appears.
	   */
	  public  int yous17() throws IOException { 
		       do {
			     msg = Read();//　header 1
			     headChar = msg.substring(0,1);  }
		     while (headChar.equals("#"));
			text1 = msg.substring(45,50);  	
		    int   kill = (int) Float.parseFloat(text1);
		   return kill;
		   }
	  public  int yous18() throws IOException { 
		      msg = Read();
		      text1 = msg.substring(35,40);
		      int kill = (int) Float.parseFloat(text1);//　タイプ
		      return kill;
   }
	  public  int yous19() throws IOException { 
		       msg = Read();//　header 1
		       msg = Read();//　header 2
		      text1 = msg.substring(75,80);
		   int   kill = (int) Float.parseFloat(text1);
		   return kill;
	  }
	  /**
	   * Reads br directly, so unlike the other yous methods it does not skip "#" lines.
	   */
	  public  int yous50() throws IOException { 
		      msg = br.readLine();
		      text1 = msg.substring(75,80);
		      int kill = (int) Float.parseFloat(text1);//　タイプ　1~18
		      return kill;
	  }
	 /**
	  * Returns null at end of file and "" for an empty line. After ten "#" lines in a row, it
	  * returns the tenth, which is itself a comment.
	  */
	 public  String Read() throws IOException { 
		 // "#" で始まる行を読み飛ばす（最大10行）
		 for(int n=0;n<10;n++) {
		  line =  br.readLine();
		  if(line==null||line.length()==0) break;
		  firstChar = line.substring(0,1); 
		  if ( firstChar.equals("#")) {
			  continue;
		  }else {
			  break;
		  }
      } 
		 return line;
	  }
	 public  int hant(String str) throws IOException {
		  // 数値表記に使われない文字の数を数える
		  char k[] = { ' ', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'e', 'E', '-','+','.'};
		  int    k_l = k.length;
		  int kw = 0;
		  int nags = str.length();
		  char   nam[] = str.toCharArray();//stringをcharに
		  int l1_array[] =new int[nags];
		  
		  // Every character starts as counted, and each one found in the numeric set is uncounted.
		  // For "    1    2 AB" the result is 2. 'e' and 'E' belong to the set, so a name spelled
		  // only with them counts 0.
		  for(int  l=0; l< nags; l++)  l1_array[l] = 1;
		  for(int  l=0; l< nags; l++) {
			int a =  nam[l];
			  for( int j=0; j< k_l; j++) {
				int b = k[j];
				if(a==b) {
				    l1_array[l]=0;
					break;
				}
			 }
		  }
		  for(int  l=0; l< nags; l++) {
			   kw=kw+l1_array[l]; 
		  }
		return kw;
	  }
	      
}
