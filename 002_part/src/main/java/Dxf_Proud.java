/*
 * Writes a DXF plan drawing of the deformed model. It takes the elements from FileRead whose floor
 * code is at most 499 and whose kill flag is 0, runs exchange passes over them by floor and then
 * by element number, and shifts each node by its first matching displacement row in FileRead32. It
 * then emits per-floor layers, outlines or lines, optional solid fills and number labels through a
 * DxfR12 writer. All of this happens in main(), which keeps state in parallel fixed-size arrays
 * indexed by element slot or node slot; hairetu_g only picks label alignment. The writer calls
 * follow a fixed order: table section with layers, section end, entities, section end, file end.
 */
import java.io.PrintWriter;

public class Dxf_Proud{
	protected PrintWriter pw;
	private int nzxk;	//層数
	private int ns;
	private int ny;
	private int[] nko;
	private int[] nas;	//節点NO
	private float[] px;	//節点のX座標(変形後移動済)
	private float[] py;	//節点のY座標
	private float[] px1;	//節点のX座標(変形前)
	private float[] py1;	//節点のY座標
	private int[] nay;	//要素NO
	private int[] nyp;	//階
	private int[] np1;
	private int[] np2;
	private int[] np3;
	private int[] np4;
	private int[] ni;	//2→線要素
	private int[] nzk;	//階
	private float[][] ex;	//X座標
	private float[][] ey;	//Y座標
	private float[] ox;
	private float[] oy;
	DxfR12 dxf=new DxfR12();
	private float ooki;
	private float ooki2;
	private int isw;
	private double[] xp;
	private double[] yp;
	private double[] zp;
	static String foldor;
	static int isw0;
	/**
	 * Alignment pair from hairetu_g: [0] is the vertical code and [1] is the horizontal code.
	 */
	private int[] iti=new int[2];

	/**
	 * Per-element and per-node arrays hold 20000 slots, and nzk holds 1000 floors; a larger model
	 * raises ArrayIndexOutOfBoundsException in main. xp/yp/zp hold the vertices of one polygon, up
	 * to 10.
	 */
	Dxf_Proud() {
		xp = new double[10];
		yp = new double[10];
		zp = new double[10];
		nzk = new int[1000];
		nko = new int[20000];
		nas = new int[20000];
		px =new float[20000];
		py =new float[20000];
		px1 =new float[20000];
		py1 =new float[20000];
		nay = new int[20000];
		nyp = new int[20000];
		np1 = new int[20000];
		np2 = new int[20000];
		np3 = new int[20000];
		np4 = new int[20000];
		ni = new int[20000];
		ex =new float[20000][4];
		ey =new float[20000][4];
		ox =new float[20000];
		oy =new float[20000];
	}

	void main() {

		ooki=0.2f;
		ooki2=0.05f;

		int[] nzc={11,51,6,71,161,201,91,1,31,4,56,3,
					221,101,2,181,40,5,121,7,45,232,65,111,
					82,132,95,133,23,17,53,128,213,78,208,172,
					97,87,145,197,253,20,90,170,220,62,42,152,
					43,93,241,183,64,144,214,41,57,38,9,10,
					50,130,180,21,44,200,162,123,104,142,242,103,
					102,163,194,254,127,227,158,60,120,190,240,106,
					131,219,76,233,92,32,211,151,150,100,8,30,
					160,210,81,231,

					11,51,6,71,161,201,91,1,31,4,56,3,
					221,101,2,181,40,5,121,7,45,232,65,111,
					82,132,95,133,23,17,53,128,213,78,208,172,
					97,87,145,197,253,20,90,170,220,62,42,152,
					43,93,241,183,64,144,214,41,57,38,9,10,
					50,130,180,21,44,200,162,123,104,142,242,103,
					102,163,194,254,127,227,158,60,120,190,240,106,
					131,219,76,233,92,32,211,151,150,100,8,30,
					160,210,81,231,

					11,51,6,71,161,201,91,1,31,4,56,3,
					221,101,2,181,40,5,121,7,45,232,65,111,
					82,132,95,133,23,17,53,128,213,78,208,172,
					97,87,145,197,253,20,90,170,220,62,42,152,
					43,93,241,183,64,144,214,41,57,38,9,10,
					50,130,180,21,44,200,162,123,104,142,242,103,
					102,163,194,254,127,227,158,60,120,190,240,106,
					131,219,76,233,92,32,211,151,150,100,8,30,
					160,210,81,231,

					11,51,6,71,161,201,91,1,31,4,56,3,
					221,101,2,181,40,5,121,7,45,232,65,111,
					82,132,95,133,23,17,53,128,213,78,208,172,
					97,87,145,197,253,20,90,170,220,62,42,152,
					43,93,241,183,64,144,214,41,57,38,9,10,
					50,130,180,21,44,200,162,123,104,142,242,103,
					102,163,194,254,127,227,158,60,120,190,240,106,
					131,219,76,233,92,32,211,151,150,100,8,30,
					160,210,81,231};


		// Kept elements are packed densely from slot 0, and k ends on the last filled slot, so ny
		// becomes the kept count, which is 0 when no element passes.
		ny=FileRead.numel;	//要素数
		int k=-1;

		for(int i=0;i<ny;i++){
			if(FileRead.elemz[i]<=499 && FileRead.kill[i]==0){
				k=k+1;
				nay[k]=FileRead.elemn[i];	//要素ＮＯ
				nyp[k]=FileRead.elemz[i];	//階
				np1[k]=FileRead.element[i][0];	//節点NO
				np2[k]=FileRead.element[i][1];
				np3[k]=FileRead.element[i][2];
				np4[k]=FileRead.element[i][3];
				ni[k]=FileRead.pkou[i];
			}
		}
		ny=k+1;	//平面要素のみの要素数

		//要素データのソート
		for(int i=0;i<ny;i++){
			// For each slot i, every slot l is scanned, and the full record (number, floor, four
			// nodes, node count) is swapped between i and l whenever nyp[l] exceeds the tracked
			// nmi2. All seven arrays must move together or data would mix between records.
			// nmi1..nmi7 are read only inside the if, after being set from slot l.
			int nmi1,nmi2,nmi3,nmi4,nmi5,nmi6,nmi7;
			nmi2=nyp[i];
			for(int l=0;l<ny;l++){
				if(nyp[l]>nmi2){
					nmi1=nay[l];
					nmi2=nyp[l];
					nmi3=np1[l];
					nmi4=np2[l];
					nmi5=np3[l];
					nmi6=np4[l];
					nmi7=ni[l];
				k=l;
				int     nma1=nay[i];
				int     nma2=nyp[i];
				int     nma3=np1[i];
				int     nma4=np2[i];
				int     nma5=np3[i];
				int     nma6=np4[i];
				int     nma7=ni[i];

				nay[i]=nmi1;
				nyp[i]=nmi2;
				np1[i]=nmi3;
				np2[i]=nmi4;
				np3[i]=nmi5;
				np4[i]=nmi6;
				ni[i]=nmi7;
				nay[k]=nma1;
				nyp[k]=nma2;
				np1[k]=nma3;
				np2[k]=nma4;
				np3[k]=nma5;
				np4[k]=nma6;
				ni[k]=nma7;
				// After the swap, slot l holds i's former record, so nmi2 is reset to that floor
				// for the rest of the scan.
				nmi2=nyp[l];
				}
			}
		}

		for(int i=0;i<ny;i++){
			// Works within one floor only: records are swapped when slot l has the same nyp and a
			// larger element number than nmi1, which keeps the larger number just moved into slot
			// i.
			int nmi1,nmi2,nmi3,nmi4,nmi5,nmi6,nmi7;
			nmi1=nay[i];
			nmi2=nyp[i];
			for(int l=0;l<ny;l++){
				if(nyp[l]==nmi2&& nay[l]>nmi1){
					nmi1=nay[l];
					nmi2=nyp[l];
					nmi3=np1[l];
					nmi4=np2[l];
					nmi5=np3[l];
					nmi6=np4[l];
					nmi7=ni[l];
				k=l;
				int     nma1=nay[i];
				int     nma2=nyp[i];
				int     nma3=np1[i];
				int     nma4=np2[i];
				int     nma5=np3[i];
				int     nma6=np4[i];
				int     nma7=ni[i];

				nay[i]=nmi1;
				nyp[i]=nmi2;
				np1[i]=nmi3;
				np2[i]=nmi4;
				np3[i]=nmi5;
				np4[i]=nmi6;
				ni[i]=nmi7;
				nay[k]=nma1;
				nyp[k]=nma2;
				np1[k]=nma3;
				np2[k]=nma4;
				np3[k]=nma5;
				np4[k]=nma6;
				ni[k]=nma7;
				nmi2=nyp[l];
				}
			}
		}
		//層ＮＯ
		k=-1;
		// A new layer is counted whenever nyp differs from the previous slot, so a floor is
		// counted once only if its elements sit next to each other. Example: nyp = 3,3,5 gives nzk
		// = 3,5 and nzxk = 2.
		for(int i=0;i<ny;i++){
			if(i==0){
				k=k+1;
				nzk[k]=nyp[i];
			}else{
				if(nyp[i-1]!=nyp[i]){
					k=k+1;
					nzk[k]=nyp[i];
				}
			}
		}
		nzxk=k+1;	//平面要素上層数の決定

		ns=FileRead.numnp;	//節点数
		for (int i=0;i<ns;i++){
			nas[i]=FileRead.nodep[i];//節点NO
			px[i]=FileRead.node[i][0];	//X座標
			py[i]=FileRead.node[i][1];	//Y座標
			px1[i]=px[i];	//X座標
			py1[i]=py[i];	//Y座標
			nko[i]=0;
		}


		//各部材(要素数)の節点移動量
		for (int i=0;i<ns;i++){
			// Matching is a linear search over index 0 of dispp/disp, and only the first match is
			// applied; a node with no match keeps its undeformed position.
			for (int l=0;l<FileRead32.nkou;l++){
				if (nas[i]==FileRead32.dispp[0][l]){
					px[i]=px[i]+FileRead32.disp[0][l][0];
					py[i]=py[i]+FileRead32.disp[0][l][1];
					break;
				}
			}
		}


		// Corner coordinates are found by matching node numbers against nas. A node number with no
		// match leaves that corner at whatever ex/ey already held.
		for(int i=0;i<ny;i++){
			for(int l=0;l<ns;l++){
				if(np1[i]==nas[l]){
					ex[i][0]=px[l];
					ey[i][0]=py[l];
				}
				if(np2[i]==nas[l]){
					ex[i][1]=px[l];
					ey[i][1]=py[l];
				}
				if(np3[i]==nas[l]){
					ex[i][2]=px[l];
					ey[i][2]=py[l];
				}
				if(np4[i]==nas[l]){
					ex[i][3]=px[l];
					ey[i][3]=py[l];
				}
			}
			// The label anchor is the mean of the first ni corners; for example, a line element
			// with corners (0,0) and (2,4) gets (1,2).
			if(ni[i]==1){	//要素内座標
				ox[i]=ex[i][0];
				oy[i]=ey[i][0];
			}else if(ni[i]==2){
				ox[i]=(ex[i][0]+ex[i][1])/2;
				oy[i]=(ey[i][0]+ey[i][1])/2;
			}else if(ni[i]==3){
				ox[i]=(ex[i][0]+ex[i][1]+ex[i][2])/3;
				oy[i]=(ey[i][0]+ey[i][1]+ey[i][2])/3;
			}else if(ni[i]==4){
				ox[i]=(ex[i][0]+ex[i][1]+ex[i][2]+ex[i][3])/4;
				oy[i]=(ey[i][0]+ey[i][1]+ey[i][2]+ey[i][3])/4;
			}
		}


//================================= レイヤーの(図形以外)出力

		//テーブルセクションの書き込み
		dxf.table_s(Heni_Dxf.filename);


// ------- 筆毎のレイヤーインフォ

		dxf.table_layer_s();	//テーブル始まり

		// Each floor's layer is named 10000 plus its floor code, so floor 5 gives 10005. The
		// colour is nzc[i] plus i%2: i=0 gives 11, and i=1 gives 51+1=52. nzc repeats the same 100
		// values four times, so up to 400 floors can index it.
		for (int i=0;i<nzxk;i++){
			String     aname=String.valueOf(10000+nzk[i]);
			int sss=i % 2;	//奇数か偶数か判定

			int noc=nzc[i]+sss;

			if(noc==0)	noc=7;	//色が決められない場合、自動的に7に置き換え
			int nol=0;	//アクティブにしておく
			dxf.table_layer(aname,noc,nol);
		}
		if(Heni_Dxf.nuri==0){
			for (int i=0;i<nzxk;i++){
				String     aname=String.valueOf(10200+nzk[i]);
				// Fill layers, named 10200 plus the floor code, read nzc from index 366 downward,
				// so this loop needs nzxk of 367 or less.
				int noc=nzc[366-i];
				if(noc==0)	noc=7;
				int nol=0;

				dxf.table_layer(aname,noc,nol);
			}
		}

		dxf.table_ke();	//テーブル終わり

		//セクションエンドの書き込み
		dxf.section_e();

//--------------- エンティット開始

		isw=100000;	//文字と図形の重複不可
		dxf.entit_s();

		// Elements with more than two nodes become a closed polyline. entit_polyline returns the
		// last number it used, and isw continues from there so each entity gets a new number from
		// the counter that starts at 100000.
		for (int i=0;i<ny;i++){
			if(ni[i]>2){	//輪郭線作成

				isw=isw+1;	//文字と図形の重複不可

				//頂点の綴り
				int nn=ni[i];	//頂点数
				int tj=1;	//閉じるならば1、開くならば0

				for (int l=0;l<nn;l++){
					xp[l]=ex[i][l];
					yp[l]=ey[i][l];
					zp[l]=0;
				}

				String     aname=String.valueOf(10000+nyp[i]);


				dxf.entit_polyline_h(isw,aname,tj);//始
				isw0=dxf.entit_polyline(isw,aname,nn,tj,xp,yp,zp);//図面(タイプ)書き込み
				isw=isw0+1;
				dxf.entit_polyline_e(isw,aname);//終

				if(Heni_Dxf.nuri==0){
					String aname2 = String.valueOf(10200 + nyp[i]);
					// With nuri 0, the same vertices are also written as a solid on the matching
					// 102xx layer.
					isw0 = dxf.entit_solid(isw, aname2, nn, xp, yp, zp);
					isw = isw0 + 1;
				}
			}
		}


//----------------線要素の線を描く
//線追加
		for (int i=0;i<ny;i++){
			if(ni[i]==2){
				// A line element is drawn once for every numm1 row whose first column equals its
				// floor and whose second column is not 18. No match draws nothing, and several
				// matches draw overlapping lines.
				for (int l=0;l<FileRead.numma;l++){
					if(FileRead.numm1[l][0]==nyp[i]&&FileRead.numm1[l][1] !=18){	//材料タイプ18を省く
						double xs=ex[i][0];
						double ys=ey[i][0];
						double xe=ex[i][1];
						double ye=ey[i][1];

						double zs=0;
						double ze=0;

					isw=isw+1;	//文字と図形の重複不可

					String     aname=String.valueOf(10000+nyp[i]);

					dxf.entit_line(isw,aname,xs,ys,zs,xe,ye,ze);
					}
				}
			}
		}

//--------------------カラーのTEXT要素
		for (int i=0;i<ny;i++){
			// Every kept element, whatever its node count, gets its number as text of height 0.2
			// centred on ox/oy.
			isw=isw+1;	//文字と図形の重複不可

			double xs=ox[i];
			double ys=oy[i];
			double zs=0;	//2次元のため
			double th=ooki;
			String amoji=String.valueOf(nay[i]);
			String     aname=String.valueOf(10000+nyp[i]);
			int iyoko=1;	//中央に寄せる
			int itate=2;	//中段に寄せる

			dxf.entit_text(isw,aname,xs,ys,zs,th,amoji,iyoko,itate);
		}

//--------------------TEXT要素
		double th=ooki2;
		double zs=0;	//2次元のため
		for (int i=0;i<ny;i++){
			// Node numbers use the same numm1 row test. The break after the ni-th node also leaves
			// the l loop, so an element with 1 to 4 nodes is labelled once even when several rows
			// match.
			for (int l=0;l<FileRead.numma;l++){
				if(FileRead.numm1[l][0]==nyp[i]&&FileRead.numm1[l][1] !=18){	//材料タイプ18を省く

				String     aname=String.valueOf(10000+nyp[i]);

				double     xts=ox[i];
				double     yts=oy[i];

				isw=isw+1;	//文字と図形の重複不可

				String amoji=String.valueOf(np1[i]);
				double xs=ex[i][0];
				double ys=ey[i][0];
				// Alignment follows the direction from the element's anchor point to this node.
				iti=hairetu_g(xts,yts,xs,ys);	//配列
				int iyoko=iti[1];
				int itate=iti[0];
				dxf.entit_text(isw,aname,xs,ys,zs,th,amoji,iyoko,itate);
				if(ni[i]==1) break;

				isw=isw+1;	//文字と図形の重複不可

				amoji=String.valueOf(np2[i]);
				xs=ex[i][1];
				ys=ey[i][1];
				iti=hairetu_g(xts,yts,xs,ys);	//配列
				iyoko=iti[1];
				itate=iti[0];
				dxf.entit_text(isw,aname,xs,ys,zs,th,amoji,iyoko,itate);
				if(ni[i]==2) break;

				isw=isw+1;	//文字と図形の重複不可

				amoji=String.valueOf(np3[i]);
				xs=ex[i][2];
				ys=ey[i][2];
				iti=hairetu_g(xts,yts,xs,ys);	//配列
				iyoko=iti[1];
				itate=iti[0];
				dxf.entit_text(isw,aname,xs,ys,zs,th,amoji,iyoko,itate);
				if(ni[i]==3) break;

				isw=isw+1;	//文字と図形の重複不可

				amoji=String.valueOf(np4[i]);
				xs=ex[i][3];
				ys=ey[i][3];
				iti=hairetu_g(xts,yts,xs,ys);	//配列
				iyoko=iti[1];
				itate=iti[0];
				dxf.entit_text(isw,aname,xs,ys,zs,th,amoji,iyoko,itate);
				if(ni[i]==4) break;
				}
			}
		}


//--------------------
		dxf.section_e();

//================================= Nomal-Endの出力
		dxf.file_e();	//ファイルのクローズ

	}

	//中心から節点への方向に応じた文字の寄せ位置 (nt[1]:横, nt[0]:縦)
	public int[] hairetu_g(double x0,double y0,double xk,double yk){
		// The direction from (x0,y0) to (xk,yk) becomes an angle rd in degrees, from 0 up to 360,
		// and is mapped to eight sectors. nt[1] gets 0, 1 or 2 and nt[0] gets 1, 2 or 3, on the
		// same scale as the centred element labels (1 and 2).
		double     rd,xy,xx,yy,ra;
		int [] nt=new int [2];

		ra=0.01745329f;	//π/180
		xx=xk-x0;
		yy=yk-y0;
		xy=0;
		// Axis directions are set directly, which avoids atan(yy/xx) with xx equal to 0. Points
		// that coincide leave xy at 0 and fall into the rightward case.
		if(yy==0&&xx>0){
			xy=0;
		}else if(xx==0&&yy>0){
			xy=ra*90f;
		}else if(yy==0&&xx<0){
			xy=ra*180f;
		}else if(xx==0&&yy<0){
			xy=ra*270f;
		}else if(xx>0&&yy>0){
			// atan returns only -90 to 90 degrees, so the quadrant branches add 180 for the second
			// and third quadrants and 360 for the fourth. Example: xx=1 and yy=1 give atan 0.785
			// and rd about 45, so nt[1]=2 and nt[0]=3.
			xy=(float)Math.atan(yy/xx);
		}else if(xx<0&&yy>0){
			xy=ra*180f+(float)Math.atan(yy/xx);
		}else if(xx<0&&yy<0){
			xy=ra*180f+(float)Math.atan(yy/xx);
		}else if(xx>0&&yy<0){
			xy=ra*360f+(float)Math.atan(yy/xx);
		}
		rd=xy/ra;

		if(rd==0){	//右
			nt[1]=2;
			nt[0]=2;
		}else if(rd<90){	//右上
			nt[1]=2;
			nt[0]=3;
		}else if(rd==90){	//上
			nt[1]=1;
			nt[0]=3;
		}else if(rd>90&&rd<180){	//左上
			nt[1]=0;
			nt[0]=3;
		}else if(rd==180){	//左
			nt[1]=0;
			nt[0]=2;
		}else if(rd>180&&rd<270){	//左下
			nt[1]=0;
			nt[0]=1;
		}else if(rd==270){	//下
			nt[1]=1;
			nt[0]=1;
		}else if(rd>270&&rd<360){	//右下
			nt[1]=2;
			nt[0]=1;
		}else if(rd==360){	//右
			nt[1]=2;
			nt[0]=2;
		}
			return(nt);
	}
}
