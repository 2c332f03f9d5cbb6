/*
 * Describes Java Virtual Machine bytecode instructions and reads raw bytecode arrays with them.
 * One shared Instruction object per opcode holds its opcode byte, mnemonic, description, branch
 * flag and operand byte count. The static block sets the flags and counts, then files every listed
 * instruction in a static Hashtable keyed by the opcode as a Byte. forOpcode looks an opcode up in
 * that table, and disassemble and encodeCompact both walk a byte array with it, using each
 * instruction's operand count to step over its operand bytes. The table is filled once at class
 * initialization and only read afterwards, but the shared instances stay mutable through their
 * public setters.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * <p>
 * Cette classe représente une "instruction" dans le langage assembleur de la
 * Machine Virtuelle Java. Elle couvre les instructions pouvant être
 * rencontrées dans le code des méthodes d'un fichier .CLASS. Elle permet
 * de représenter assez bien les instructions de manière concrète une propriété
 * 'code opération' ainsi que la plage 'valeurs'.
 * </p>
 * 
 * <p>
 * Des champs statiques permettent de manipuler et d'encoder/décoder une
 * instruction
 * 
 * </p>
 */
public class Instruction {

	/** Code opération de cette instruction. */
	private byte opcode;

	/** Mnémonique. */
	private String mnemonic;

	/** Description intelligible de l'instruction. */
	private String description;

	/** Indicateur de branchement. */
	private boolean branch;

	/** Nombre d'opérandes suivant l'opcode pour cette instruction. */
	private int operandCount;

	/** Table des opcodes. Clef : opcode, Valeur: instruction. */
	private static Hashtable opcodeTable = new Hashtable();

	/**
	 * Opcodes are held as signed Java bytes, so every value from 0x80 up is negative once cast.
	 * For example, OP_ANEWARRAY 0xBD is stored as -67 (189 - 256). encodeCompact undoes this by
	 * adding 256, while the duplicate warning, the forOpcode error message and disassemble's
	 * unknown-byte lines print the signed value.
	 */
	public static final byte OP_AALOAD = (byte) 0x32;

	public static final byte OP_AASTORE = (byte) 0x53;

	public static final byte OP_ACONST_NULL = (byte) 0x01;

	public static final byte OP_ALOAD = (byte) 0x19;

	public static final byte OP_ALOAD_0 = (byte) 0x2A;

	public static final byte OP_ALOAD_1 = (byte) 0x2B;

	public static final byte OP_ALOAD_2 = (byte) 0x2C;

	public static final byte OP_ALOAD_3 = (byte) 0x2D;

	public static final byte OP_ANEWARRAY = (byte) 0xBD;

	public static final byte OP_ARETURN = (byte) 0xB0;

	public static final byte OP_ARRAYLENGTH = (byte) 0xBE;

	public static final byte OP_ASTORE = (byte) 0x3A;

	public static final byte OP_ASTORE_0 = (byte) 0x4B;

	public static final byte OP_ASTORE_1 = (byte) 0x4C;

	public static final byte OP_ASTORE_2 = (byte) 0x4D;

	public static final byte OP_ASTORE_3 = (byte) 0x4E;

	public static final byte OP_ATHROW = (byte) 0xBF;

	public static final byte OP_BALOAD = (byte) 0x33;

	public static final byte OP_BASTORE = (byte) 0x54;

	public static final byte OP_BIPUSH = (byte) 0x10;

	public static final byte OP_CALOAD = (byte) 0x34;

	public static final byte OP_CASTORE = (byte) 0x55;

	public static final byte OP_CHECKCAST = (byte) 0xC0;

	public static final byte OP_D2F = (byte) 0x90;

	public static final byte OP_D2I = (byte) 0x8E;

	public static final byte OP_D2L = (byte) 0x8F;

	public static final byte OP_DADD = (byte) 0x63;

	public static final byte OP_DALOAD = (byte) 0x31;

	public static final byte OP_DASTORE = (byte) 0x52;

	public static final byte OP_DCMPG = (byte) 0x98;

	public static final byte OP_DCMPL = (byte) 0x97;

	public static final byte OP_DCONST_0 = (byte) 0x0E;

	public static final byte OP_DCONST_1 = (byte) 0x0F;

	public static final byte OP_DDIV = (byte) 0x6F;

	public static final byte OP_DLOAD = (byte) 0x18;

	public static final byte OP_DLOAD_0 = (byte) 0x26;

	public static final byte OP_DLOAD_1 = (byte) 0x27;

	public static final byte OP_DLOAD_2 = (byte) 0x28;

	public static final byte OP_DLOAD_3 = (byte) 0x29;

	public static final byte OP_DMUL = (byte) 0x6B;

	public static final byte OP_DNEG = (byte) 0x77;

	public static final byte OP_DREM = (byte) 0x73;

	public static final byte OP_DRETURN = (byte) 0xAF;

	public static final byte OP_DSTORE = (byte) 0x39;

	public static final byte OP_DSTORE_0 = (byte) 0x47;

	public static final byte OP_DSTORE_1 = (byte) 0x48;

	public static final byte OP_DSTORE_2 = (byte) 0x49;

	public static final byte OP_DSTORE_3 = (byte) 0x4A;

	public static final byte OP_DSUB = (byte) 0x67;

	public static final byte OP_DUP = (byte) 0x59;

	public static final byte OP_DUP_X1 = (byte) 0x5A;

	public static final byte OP_DUP_X2 = (byte) 0x5B;

	public static final byte OP_DUP2 = (byte) 0x5C;

	public static final byte OP_DUP2_X1 = (byte) 0x5D;

	public static final byte OP_DUP2_X2 = (byte) 0x5E;

	public static final byte OP_F2D = (byte) 0x8D;

	public static final byte OP_F2I = (byte) 0x8B;

	public static final byte OP_F2L = (byte) 0x8C;

	public static final byte OP_FADD = (byte) 0x62;

	public static final byte OP_FALOAD = (byte) 0x30;

	public static final byte OP_FASTORE = (byte) 0x51;

	public static final byte OP_FCMPG = (byte) 0x96;

	public static final byte OP_FCMPL = (byte) 0x95;

	public static final byte OP_FCONST_0 = (byte) 0x0B;

	public static final byte OP_FCONST_1 = (byte) 0x0C;

	public static final byte OP_FCONST_2 = (byte) 0x0D;

	public static final byte OP_FDIV = (byte) 0x6E;

	public static final byte OP_FLOAD = (byte) 0x17;

	public static final byte OP_FLOAD_0 = (byte) 0x22;

	public static final byte OP_FLOAD_1 = (byte) 0x23;

	public static final byte OP_FLOAD_2 = (byte) 0x24;

	public static final byte OP_FLOAD_3 = (byte) 0x25;

	public static final byte OP_FMUL = (byte) 0x6A;

	public static final byte OP_FNEG = (byte) 0x76;

	public static final byte OP_FREM = (byte) 0x72;

	public static final byte OP_FRETURN = (byte) 0xAE;

	public static final byte OP_FSTORE = (byte) 0x38;

	public static final byte OP_FSTORE_0 = (byte) 0x43;

	public static final byte OP_FSTORE_1 = (byte) 0x44;

	public static final byte OP_FSTORE_2 = (byte) 0x45;

	public static final byte OP_FSTORE_3 = (byte) 0x46;

	public static final byte OP_FSUB = (byte) 0x66;

	public static final byte OP_GETFIELD = (byte) 0xB4;

	public static final byte OP_GETSTATIC = (byte) 0xB2;

	public static final byte OP_GOTO = (byte) 0xA7;

	public static final byte OP_GOTO_W = (byte) 0xC8;

	public static final byte OP_I2B = (byte) 0x91;

	public static final byte OP_I2C = (byte) 0x92;

	public static final byte OP_I2D = (byte) 0x87;

	public static final byte OP_I2F = (byte) 0x86;

	public static final byte OP_I2L = (byte) 0x85;

	public static final byte OP_I2S = (byte) 0x93;

	public static final byte OP_IADD = (byte) 0x60;

	public static final byte OP_IALOAD = (byte) 0x2E;

	public static final byte OP_IAND = (byte) 0x7E;

	public static final byte OP_IASTORE = (byte) 0x4F;

	public static final byte OP_ICONST_M1 = (byte) 0x02;

	public static final byte OP_ICONST_0 = (byte) 0x03;

	public static final byte OP_ICONST_1 = (byte) 0x04;

	public static final byte OP_ICONST_2 = (byte) 0x05;

	public static final byte OP_ICONST_3 = (byte) 0x06;

	public static final byte OP_ICONST_4 = (byte) 0x07;

	public static final byte OP_ICONST_5 = (byte) 0x08;

	public static final byte OP_IDIV = (byte) 0x6C;

	public static final byte OP_IF_ACMPEQ = (byte) 0xA5;

	public static final byte OP_IF_ACMPNE = (byte) 0xA6;

	public static final byte OP_IF_ICMPEQ = (byte) 0x9F;

	public static final byte OP_IF_ICMPNE = (byte) 0xA0;

	public static final byte OP_IF_ICMPLT = (byte) 0xA1;

	public static final byte OP_IF_ICMPGE = (byte) 0xA2;

	public static final byte OP_IF_ICMPGT = (byte) 0xA3;

	public static final byte OP_IF_ICMPLE = (byte) 0xA4;

	public static final byte OP_IFEQ = (byte) 0x99;

	public static final byte OP_IFNE = (byte) 0x9A;

	public static final byte OP_IFLT = (byte) 0x9B;

	public static final byte OP_IFGE = (byte) 0x9C;

	public static final byte OP_IFGT = (byte) 0x9D;

	public static final byte OP_IFLE = (byte) 0x9E;

	public static final byte OP_IFNONNULL = (byte) 0xC7;

	public static final byte OP_IFNULL = (byte) 0xC6;

	public static final byte OP_IINC = (byte) 0x84;

	public static final byte OP_ILOAD = (byte) 0x15;

	public static final byte OP_ILOAD_0 = (byte) 0x1A;

	public static final byte OP_ILOAD_1 = (byte) 0x1B;

	public static final byte OP_ILOAD_2 = (byte) 0x1C;

	public static final byte OP_ILOAD_3 = (byte) 0x1D;

	public static final byte OP_IMUL = (byte) 0x68;

	public static final byte OP_INEG = (byte) 0x74;

	public static final byte OP_INSTANCEOF = (byte) 0xC1;

	public static final byte OP_INVOKEINTERFACE = (byte) 0xB9;

	public static final byte OP_INVOKESPECIAL = (byte) 0xB7;

	public static final byte OP_INVOKESTATIC = (byte) 0xB8;

	public static final byte OP_INVOKEVIRTUAL = (byte) 0xB6;

	public static final byte OP_IOR = (byte) 0x80;

	public static final byte OP_IREM = (byte) 0x70;

	public static final byte OP_IRETURN = (byte) 0xAC;

	public static final byte OP_ISHL = (byte) 0x78;

	public static final byte OP_ISHR = (byte) 0x7A;

	public static final byte OP_ISTORE = (byte) 0x36;

	public static final byte OP_ISTORE_0 = (byte) 0x3B;

	public static final byte OP_ISTORE_1 = (byte) 0x3C;

	public static final byte OP_ISTORE_2 = (byte) 0x3D;

	public static final byte OP_ISTORE_3 = (byte) 0x3E;

	public static final byte OP_ISUB = (byte) 0x64;

	public static final byte OP_IUSHR = (byte) 0x7C;

	public static final byte OP_IXOR = (byte) 0x82;

	public static final byte OP_JSR = (byte) 0xA8;

	public static final byte OP_JSR_W = (byte) 0xC9;

	public static final byte OP_L2D = (byte) 0x8A;

	public static final byte OP_L2F = (byte) 0x89;

	public static final byte OP_L2I = (byte) 0x88;

	public static final byte OP_LADD = (byte) 0x61;

	public static final byte OP_LALOAD = (byte) 0x2F;

	public static final byte OP_LAND = (byte) 0x7F;

	public static final byte OP_LASTORE = (byte) 0x50;

	public static final byte OP_LCMP = (byte) 0x94;

	public static final byte OP_LCONST_0 = (byte) 0x09;

	public static final byte OP_LCONST_1 = (byte) 0x0A;

	public static final byte OP_LDC = (byte) 0x12;

	public static final byte OP_LDC_W = (byte) 0x13;

	public static final byte OP_LDC2_W = (byte) 0x14;

	public static final byte OP_LDIV = (byte) 0x6D;

	public static final byte OP_LLOAD = (byte) 0x16;

	public static final byte OP_LLOAD_0 = (byte) 0x1E;

	public static final byte OP_LLOAD_1 = (byte) 0x1F;

	public static final byte OP_LLOAD_2 = (byte) 0x20;

	public static final byte OP_LLOAD_3 = (byte) 0x21;

	public static final byte OP_LMUL = (byte) 0x69;

	public static final byte OP_LNEG = (byte) 0x75;

	public static final byte OP_LOOKUPSWITCH = (byte) 0xAB;

	public static final byte OP_LOR = (byte) 0x81;

	public static final byte OP_LREM = (byte) 0x71;

	public static final byte OP_LRETURN = (byte) 0xAD;

	public static final byte OP_LSHL = (byte) 0x79;

	public static final byte OP_LSHR = (byte) 0x7B;

	public static final byte OP_LSTORE = (byte) 0x37;

	public static final byte OP_LSTORE_0 = (byte) 0x3F;

	public static final byte OP_LSTORE_1 = (byte) 0x40;

	public static final byte OP_LSTORE_2 = (byte) 0x41;

	public static final byte OP_LSTORE_3 = (byte) 0x42;

	public static final byte OP_LSUB = (byte) 0x65;

	public static final byte OP_LUSHR = (byte) 0x7D;

	public static final byte OP_LXOR = (byte) 0x83;

	public static final byte OP_MONITORENTER = (byte) 0xC2;

	public static final byte OP_MONITOREXIT = (byte) 0xC3;

	public static final byte OP_MULTIANEWARRAY = (byte) 0xC5;

	public static final byte OP_NEW = (byte) 0xBB;

	public static final byte OP_NEWARRAY = (byte) 0xBC;

	public static final byte OP_NOP = (byte) 0x00;

	public static final byte OP_POP = (byte) 0x57;

	public static final byte OP_POP2 = (byte) 0x58;

	public static final byte OP_PUTFIELD = (byte) 0xB5;

	public static final byte OP_PUTSTATIC = (byte) 0xB3;

	public static final byte OP_RET = (byte) 0xA9;

	public static final byte OP_RETURN = (byte) 0xB1;

	public static final byte OP_SALOAD = (byte) 0x35;

	public static final byte OP_SASTORE = (byte) 0x56;

	public static final byte OP_SIPUSH = (byte) 0x11;

	public static final byte OP_SWAP = (byte) 0x5F;

	public static final byte OP_TABLESWITCH = (byte) 0xAA;

	public static final byte OP_WIDE = (byte) 0xC4;

	// Définition des champs statiques.

	public static final Instruction AALOAD = new Instruction(OP_AALOAD, "aaload",
			"Load reference from array");

	/**
	 * Like AALOAD above, each constant is built with the three-argument constructor, which sets
	 * only opcode, mnemonic and description. Branch stays false and operand count stays 0 unless
	 * the static block below changes them.
	 */
	public static final Instruction AASTORE = new Instruction(OP_AASTORE, "aastore",
			"Store into reference array");

	/**
	 * The description given here is what disassemble prints verbatim at the end of each line for
	 * this instruction.
	 */
	public static final Instruction ACONST_NULL = new Instruction(OP_ACONST_NULL, "aconst_null",
			"Push null");

	public static final Instruction ALOAD = new Instruction(OP_ALOAD, "aload",
			"Load reference from local variable.");

	public static final Instruction ALOAD_0 = new Instruction(OP_ALOAD_0, "aload_0",
			"Load reference from local variable.");

	public static final Instruction ALOAD_1 = new Instruction(OP_ALOAD_1, "aload_1",
			"Load reference from local variable.");

	public static final Instruction ALOAD_2 = new Instruction(OP_ALOAD_2, "aload_2",
			"Load reference from local variable.");

	public static final Instruction ALOAD_3 = new Instruction(OP_ALOAD_3, "aload_3",
			"Load reference from local variable.");

	public static final Instruction ANEWARRAY = new Instruction(OP_ANEWARRAY, "anewarray",
			"Create new array of reference.");

	public static final Instruction ARETURN = new Instruction(OP_ARETURN, "areturn",
			"Return reference from method.");

	public static final Instruction ARRAYLENGTH = new Instruction(OP_ARRAYLENGTH, "arraylength",
			"Get length of array.");

	public static final Instruction ASTORE = new Instruction(OP_ASTORE, "astore",
			"Store reference into local variable.");

	public static final Instruction ASTORE_0 = new Instruction(OP_ASTORE_0, "astore_0",
			"Store reference into local variable.");

	public static final Instruction ASTORE_1 = new Instruction(OP_ASTORE_1, "astore_1",
			"Store reference into local variable.");

	public static final Instruction ASTORE_2 = new Instruction(OP_ASTORE_2, "astore_2",
			"Store reference into local variable.");

	public static final Instruction ASTORE_3 = new Instruction(OP_ASTORE_3, "astore_3",
			"Store reference into local variable.");

	public static final Instruction ATHROW = new Instruction(OP_ATHROW, "athrow",
			"Throw exception or error.");

	public static final Instruction BALOAD = new Instruction(OP_BALOAD, "baload",
			"Load byte or boolean from array.");

	public static final Instruction BASTORE = new Instruction(OP_BASTORE, "bastore",
			"Store into byte or boolean array.");

	public static final Instruction BIPUSH = new Instruction(OP_BIPUSH, "bipush", "Push byte.");

	public static final Instruction CALOAD = new Instruction(OP_CALOAD, "caload",
			"Load char from array.");

	public static final Instruction CASTORE = new Instruction(OP_CASTORE, "castore",
			"Store into char array.");

	public static final Instruction CHECKCAST = new Instruction(OP_CHECKCAST, "checkcast",
			"Check whether object is of given type.");

	public static final Instruction D2F = new Instruction(OP_D2F, "d2f", "Convert double to float.");

	public static final Instruction D2I = new Instruction(OP_D2I, "d2i", "Convert double to int.");

	public static final Instruction D2L = new Instruction(OP_D2L, "d2l", "Convert double to long.");

	public static final Instruction DADD = new Instruction(OP_DADD, "dadd", "Add double.");

	public static final Instruction DALOAD = new Instruction(OP_DALOAD, "daload",
			"Load double from array.");

	public static final Instruction DASTORE = new Instruction(OP_DASTORE, "dastore",
			"Store into double array.");

	public static final Instruction DCMPG = new Instruction(OP_DCMPG, "dcmpg", "Compare double.");

	public static final Instruction DCMPL = new Instruction(OP_DCMPL, "dcmpl", "Compare double.");

	public static final Instruction DCONST_0 = new Instruction(OP_DCONST_0, "dconst_0",
			"Push double.");

	public static final Instruction DCONST_1 = new Instruction(OP_DCONST_1, "dconst_1",
			"Push double.");

	public static final Instruction DDIV = new Instruction(OP_DDIV, "ddiv", "Divide double.");

	public static final Instruction DLOAD = new Instruction(OP_DLOAD, "dload",
			"Load double from local variable.");

	public static final Instruction DLOAD_0 = new Instruction(OP_DLOAD_0, "dload_0",
			"Load double from local variable.");

	public static final Instruction DLOAD_1 = new Instruction(OP_DLOAD_1, "dload_1",
			"Load double from local variable.");

	public static final Instruction DLOAD_2 = new Instruction(OP_DLOAD_2, "dload_2",
			"Load double from local variable.");

	public static final Instruction DLOAD_3 = new Instruction(OP_DLOAD_3, "dload_3",
			"Load double from local variable.");

	public static final Instruction DMUL = new Instruction(OP_DMUL, "dmul", "Multiply double.");

	public static final Instruction DNEG = new Instruction(OP_DNEG, "dneg", "Negate double.");

	public static final Instruction DREM = new Instruction(OP_DREM, "drem", "Remainder double.");

	public static final Instruction DRETURN = new Instruction(OP_DRETURN, "dreturn",
			"Return double from method.");

	public static final Instruction DSTORE = new Instruction(OP_DSTORE, "dstore",
			"Store double into local variable.");

	public static final Instruction DSTORE_0 = new Instruction(OP_DSTORE_0, "dstore_0",
			"Store double into local variable.");

	public static final Instruction DSTORE_1 = new Instruction(OP_DSTORE_1, "dstore_1",
			"Store double into local variable.");

	public static final Instruction DSTORE_2 = new Instruction(OP_DSTORE_2, "dstore_2",
			"Store double into local variable.");

	public static final Instruction DSTORE_3 = new Instruction(OP_DSTORE_3, "dstore_3",
			"Store double into local variable.");

	public static final Instruction DSUB = new Instruction(OP_DSUB, "dsub", "Subtract double.");

	public static final Instruction DUP = new Instruction(OP_DUP, "dup",
			"Duplicate the top operand stack value.");

	public static final Instruction DUP_X1 = new Instruction(OP_DUP_X1, "dup_x1",
			"Duplicate the top operand stack value "
					+ "and insert two values down.");

	public static final Instruction DUP_X2 = new Instruction(OP_DUP_X2, "dup_x2",
			"Duplicate the top operand stack value "
					+ "and insert two or three values down.");

	public static final Instruction DUP2 = new Instruction(OP_DUP2, "dup2",
			"Duplicate the top one or two operand stack values.");

	public static final Instruction DUP2_X1 = new Instruction(OP_DUP2_X1, "dup2_x1",
			"Duplicate the top one or two operand stack values "
					+ "and insert two or three values down.");

	public static final Instruction DUP2_X2 = new Instruction(OP_DUP2_X2, "dup2_x2",
			"Duplicate the top one or two operand stack values "
					+ "and insert two, three, or four values down.");

	public static final Instruction F2D = new Instruction(OP_F2D, "f2d", "Convert float to double.");

	public static final Instruction F2I = new Instruction(OP_F2I, "f2i", "Convert float to int.");

	public static final Instruction F2L = new Instruction(OP_F2L, "f2l", "Convert float to long.");

	public static final Instruction FADD = new Instruction(OP_FADD, "fadd", "Add float.");

	public static final Instruction FALOAD = new Instruction(OP_FALOAD, "faload",
			"Load float from array.");

	public static final Instruction FASTORE = new Instruction(OP_FASTORE, "fastore",
			"Store into float array.");

	public static final Instruction FCMPG = new Instruction(OP_FCMPG, "fcmpg", "Compare float.");

	public static final Instruction FCMPL = new Instruction(OP_FCMPL, "fcmpl", "Compare float.");

	public static final Instruction FCONST_0 = new Instruction(OP_FCONST_0, "fconst_0",
			"Push the float constant 0.0 onto the " + "operand stack.");

	public static final Instruction FCONST_1 = new Instruction(OP_FCONST_1, "fconst_1",
			"Push the float constant 1.0 onto the " + "operand stack.");

	public static final Instruction FCONST_2 = new Instruction(OP_FCONST_2, "fconst_2",
			"Push the float constant 2.0 onto the " + "operand stack.");

	public static final Instruction FDIV = new Instruction(OP_FDIV, "fdiv", "Divide float.");

	public static final Instruction FLOAD = new Instruction(OP_FLOAD, "fload",
			"Load float from local variable.");

	public static final Instruction FLOAD_0 = new Instruction(OP_FLOAD_0, "fload_0",
			"Load float from local variable.");

	public static final Instruction FLOAD_1 = new Instruction(OP_FLOAD_1, "fload_1",
			"Load float from local variable.");

	public static final Instruction FLOAD_2 = new Instruction(OP_FLOAD_2, "fload_2",
			"Load float from local variable.");

	public static final Instruction FLOAD_3 = new Instruction(OP_FLOAD_3, "fload_3",
			"Load float from local variable.");

	public static final Instruction FMUL = new Instruction(OP_FMUL, "fmul", "Multiply float.");

	public static final Instruction FNEG = new Instruction(OP_FNEG, "fneg", "Negate float.");

	public static final Instruction FREM = new Instruction(OP_FREM, "frem", "Remainder float.");

	public static final Instruction FRETURN = new Instruction(OP_FRETURN, "freturn",
			"Return float from method.");

	public static final Instruction FSTORE = new Instruction(OP_FSTORE, "fstore",
			"Store float into local variable.");

	public static final Instruction FSTORE_0 = new Instruction(OP_FSTORE_0, "fstore_0",
			"Store float into local variable.");

	public static final Instruction FSTORE_1 = new Instruction(OP_FSTORE_1, "fstore_1",
			"Store float into local variable.");

	public static final Instruction FSTORE_2 = new Instruction(OP_FSTORE_2, "fstore_2",
			"Store float into local variable.");

	public static final Instruction FSTORE_3 = new Instruction(OP_FSTORE_3, "fstore_3",
			"Store float into local variable.");

	public static final Instruction FSUB = new Instruction(OP_FSUB, "FSUB", "Subtract float.");

	public static final Instruction GETFIELD = new Instruction(OP_GETFIELD, "getfield",
			"Fetch field from object.");

	public static final Instruction GETSTATIC = new Instruction(OP_GETSTATIC, "getstatic",
			"Get static field from class.");

	public static final Instruction GOTO = new Instruction(OP_GOTO, "goto", "Branch always.");

	public static final Instruction GOTO_W = new Instruction(OP_GOTO_W, "goto_w", ".");

	public static final Instruction I2B = new Instruction(OP_I2B, "i2b", "Convert int to byte.");

	public static final Instruction I2C = new Instruction(OP_I2C, "i2c", "Convert int to char.");

	public static final Instruction I2D = new Instruction(OP_I2D, "i2d", "Convert int to double.");

	public static final Instruction I2F = new Instruction(OP_I2F, "i2f", "Convert int to float.");

	public static final Instruction I2L = new Instruction(OP_I2L, "i2l", "Convert int to long.");

	public static final Instruction I2S = new Instruction(OP_I2S, "i2s", "Convert int to short.");

	public static final Instruction IADD = new Instruction(OP_IADD, "iadd", "Add int.");

	public static final Instruction IALOAD = new Instruction(OP_IALOAD, "iaload",
			"Load int from array.");

	public static final Instruction IAND = new Instruction(OP_IAND, "iand", "Boolean AND int.");

	public static final Instruction IASTORE = new Instruction(OP_IASTORE, "iastore",
			"Store into int array.");

	public static final Instruction ICONST_M1 = new Instruction(OP_ICONST_M1, "iconst_m1",
			"Push int constant -1.");

	public static final Instruction ICONST_0 = new Instruction(OP_ICONST_0, "iconst_0",
			"Push int constant 0.");

	public static final Instruction ICONST_1 = new Instruction(OP_ICONST_1, "iconst_1",
			"Push int constant 1.");

	public static final Instruction ICONST_2 = new Instruction(OP_ICONST_2, "iconst_2",
			"Push int constant 2.");

	public static final Instruction ICONST_3 = new Instruction(OP_ICONST_3, "iconst_3",
			"Push int constant 3.");

	public static final Instruction ICONST_4 = new Instruction(OP_ICONST_4, "iconst_4",
			"Push int constant 4.");

	public static final Instruction ICONST_5 = new Instruction(OP_ICONST_5, "iconst_5",
			"Push int constant 5.");

	public static final Instruction IDIV = new Instruction(OP_IDIV, "idiv", "Divide int.");

	public static final Instruction IF_ACMPEQ = new Instruction(OP_IF_ACMPEQ, "if_acmpeq",
			"Branch if reference comparison succeeds.");

	public static final Instruction IF_ACMPNE = new Instruction(OP_IF_ACMPNE, "if_acmpne",
			"Branch if reference comparison succeeds.");

	public static final Instruction IF_ICMPEQ = new Instruction(OP_IF_ICMPEQ, "if_icmpeq",
			"Branch if int comparison succeeds.");

	public static final Instruction IF_ICMPNE = new Instruction(OP_IF_ICMPNE, "if_icmpne",
			"Branch if int comparison succeeds.");

	public static final Instruction IF_ICMPLT = new Instruction(OP_IF_ICMPLT, "if_icmplt",
			"Branch if int comparison succeeds.");

	public static final Instruction IF_ICMPGE = new Instruction(OP_IF_ICMPGE, "if_icmpge",
			"Branch if int comparison succeeds.");

	public static final Instruction IF_ICMPGT = new Instruction(OP_IF_ICMPGT, "if_icmpgt",
			"Branch if int comparison succeeds.");

	public static final Instruction IF_ICMPLE = new Instruction(OP_IF_ICMPLE, "if_icmple",
			"Branch if int comparison succeeds.");

	public static final Instruction IFEQ = new Instruction(OP_IFEQ, "ifeq",
			"Branch if int comparison with zero succeeds.");

	public static final Instruction IFNE = new Instruction(OP_IFNE, "ifne",
			"Branch if int comparison with zero succeeds.");

	public static final Instruction IFLT = new Instruction(OP_IFLT, "iflt",
			"Branch if int comparison with zero succeeds.");

	public static final Instruction IFGE = new Instruction(OP_IFGE, "ifge",
			"Branch if int comparison with zero succeeds.");

	public static final Instruction IFGT = new Instruction(OP_IFGT, "ifgt",
			"Branch if int comparison with zero succeeds.");

	public static final Instruction IFLE = new Instruction(OP_IFLE, "ifle",
			"Branch if int comparison with zero succeeds.");

	public static final Instruction IFNONNULL = new Instruction(OP_IFNONNULL, "ifnonnull",
			"Branch if reference not null.");

	public static final Instruction IFNULL = new Instruction(OP_IFNULL, "ifnull",
			"Branch if reference is null.");

	public static final Instruction IINC = new Instruction(OP_IINC, "iinc",
			"Increment local variable by constant.");

	public static final Instruction ILOAD = new Instruction(OP_ILOAD, "iload",
			"Load int from local variable.");

	public static final Instruction ILOAD_0 = new Instruction(OP_ILOAD_0, "iload_0",
			"Load int from local variable.");

	public static final Instruction ILOAD_1 = new Instruction(OP_ILOAD_1, "iload_1",
			"Load int from local variable.");

	public static final Instruction ILOAD_2 = new Instruction(OP_ILOAD_2, "iload_2",
			"Load int from local variable.");

	public static final Instruction ILOAD_3 = new Instruction(OP_ILOAD_3, "iload_3",
			"Load int from local variable.");

	public static final Instruction IMUL = new Instruction(OP_IMUL, "imul", "Multiply int.");

	public static final Instruction INEG = new Instruction(OP_INEG, "ineg", "Negate int.");

	public static final Instruction INSTANCEOF = new Instruction(OP_INSTANCEOF, "instanceof",
			"Determine if object is of given type.");

	public static final Instruction INVOKEINTERFACE = new Instruction(OP_INVOKEINTERFACE,
			"invokeinterface", "Invoke interface method.");

	public static final Instruction INVOKESPECIAL = new Instruction(OP_INVOKESPECIAL,
			"invokespecial", "Invoke instance method; special handling for "
					+ "superclass, private, and instance initialization "
					+ "method invocations.");

	public static final Instruction INVOKESTATIC = new Instruction(OP_INVOKESTATIC,
			"invokestatic", "Invoke a class (static) method.");

	public static final Instruction INVOKEVIRTUAL = new Instruction(OP_INVOKEVIRTUAL,
			"invokevirtual", "Invoke instance method; dispatch based on class.");

	public static final Instruction IOR = new Instruction(OP_IOR, "ior", "Boolean OR int.");

	public static final Instruction IREM = new Instruction(OP_IREM, "irem", "Remainder int.");

	public static final Instruction IRETURN = new Instruction(OP_IRETURN, "ireturn",
			"Return int from method.");

	public static final Instruction ISHL = new Instruction(OP_ISHL, "ishl", "Shift left int.");

	public static final Instruction ISHR = new Instruction(OP_ISHR, "ishr",
			"Arithmetic shift right int.");

	public static final Instruction ISTORE = new Instruction(OP_ISTORE, "istore",
			"Store int into local variable.");

	public static final Instruction ISTORE_0 = new Instruction(OP_ISTORE_0, "istore_0",
			"Store int into local variable.");

	public static final Instruction ISTORE_1 = new Instruction(OP_ISTORE_1, "istore_1",
			"Store int into local variable.");

	public static final Instruction ISTORE_2 = new Instruction(OP_ISTORE_2, "istore_2",
			"Store int into local variable.");

	public static final Instruction ISTORE_3 = new Instruction(OP_ISTORE_3, "istore_3",
			"Store int into local variable.");

	public static final Instruction ISUB = new Instruction(OP_ISUB, "isub", "Subtract int.");

	public static final Instruction IUSHR = new Instruction(OP_IUSHR, "iushr",
			"Logical shift right int.");

	public static final Instruction IXOR = new Instruction(OP_IXOR, "ixor", "Boolean XOR int.");

	public static final Instruction JSR = new Instruction(OP_JSR, "jsr", "Jump subroutine.");

	public static final Instruction JSR_W = new Instruction(OP_JSR_W, "jsr_w",
			"Jump subroutine (wide index).");

	public static final Instruction L2D = new Instruction(OP_L2D, "l2d", "Convert long to double.");

	public static final Instruction L2F = new Instruction(OP_L2F, "l2f", "Convert long to float.");

	public static final Instruction L2I = new Instruction(OP_L2I, "l2i", "Convert long to int.");

	public static final Instruction LADD = new Instruction(OP_LADD, "ladd", "Add long.");

	public static final Instruction LALOAD = new Instruction(OP_LALOAD, "laload",
			"Load long from array.");

	public static final Instruction LAND = new Instruction(OP_LAND, "land", "Boolean AND long.");

	public static final Instruction LASTORE = new Instruction(OP_LASTORE, "lastore",
			"Store into long array.");

	public static final Instruction LCMP = new Instruction(OP_LCMP, "lcmp", "Compare long.");

	public static final Instruction LCONST_0 = new Instruction(OP_LCONST_0, "lconst_0",
			"Push long constant.");

	public static final Instruction LCONST_1 = new Instruction(OP_LCONST_1, "lconst_1",
			"Push long constant.");

	public static final Instruction LDC = new Instruction(OP_LDC, "ldc",
			"Push item from runtime constant pool.");

	public static final Instruction LDC_W = new Instruction(OP_LDC_W, "ldc_w",
			"Push item from runtime constant pool" + " (wide index).");

	public static final Instruction LDC2_W = new Instruction(OP_LDC2_W, "ldc2_w",
			"Push long or double from runtime" + " constant pool (wide index).");

	public static final Instruction LDIV = new Instruction(OP_LDIV, "ldiv", "Divide long.");

	public static final Instruction LLOAD = new Instruction(OP_LLOAD, "lload",
			"Load long from local variable.");

	public static final Instruction LLOAD_0 = new Instruction(OP_LLOAD_0, "lload_0",
			"Load long from local variable.");

	public static final Instruction LLOAD_1 = new Instruction(OP_LLOAD_1, "lload_1",
			"Load long from local variable.");

	public static final Instruction LLOAD_2 = new Instruction(OP_LLOAD_2, "lload_2",
			"Load long from local variable.");

	public static final Instruction LLOAD_3 = new Instruction(OP_LLOAD_3, "lload_3",
			"Load long from local variable.");

	public static final Instruction LMUL = new Instruction(OP_LMUL, "lmul", "Multiply long.");

	public static final Instruction LNEG = new Instruction(OP_LNEG, "lneg", "Negate long.");

	public static final Instruction LOOKUPSWITCH = new Instruction(OP_LOOKUPSWITCH, "lookupswitch",
			"Access jump table by key match and jump.");

	public static final Instruction LOR = new Instruction(OP_LOR, "lor", "Boolean OR long.");

	public static final Instruction LREM = new Instruction(OP_LREM, "lrem", "Remainder long.");

	public static final Instruction LRETURN = new Instruction(OP_LRETURN, "lreturn",
			"Return long from method.");

	public static final Instruction LSHL = new Instruction(OP_LSHL, "lshl", "Shift left.");

	public static final Instruction LSHR = new Instruction(OP_LSHR, "lshr",
			"Arithmetic shift right long.");

	public static final Instruction LSTORE = new Instruction(OP_LSTORE, "lstore",
			"Store long into local variable.");

	public static final Instruction LSTORE_0 = new Instruction(OP_LSTORE_0, "lstore_0",
			"Store long into local variable.");

	public static final Instruction LSTORE_1 = new Instruction(OP_LSTORE_1, "lstore_1",
			"Store long into local variable.");

	public static final Instruction LSTORE_2 = new Instruction(OP_LSTORE_2, "lstore_2",
			"Store long into local variable.");

	public static final Instruction LSTORE_3 = new Instruction(OP_LSTORE_3, "lstore_3",
			"Store long into local variable.");

	public static final Instruction LSUB = new Instruction(OP_LSUB, "lsub", "Subtract long.");

	public static final Instruction LUSHR = new Instruction(OP_LUSHR, "lushr",
			"Logical shift right long.");

	public static final Instruction LXOR = new Instruction(OP_LXOR, "lxor", "Boolean XOR long.");

	public static final Instruction MONITORENTER = new Instruction(OP_MONITORENTER, "monitorenter",
			"Enter monitor for object.");

	public static final Instruction MONITOREXIT = new Instruction(OP_MONITOREXIT, "monitorexit",
			"Exit monitor for object.");

	public static final Instruction MULTIANEWARRAY = new Instruction(OP_MULTIANEWARRAY,
			"multianewarray", "Create new multidimensional array.");

	public static final Instruction NEW = new Instruction(OP_NEW, "new", "Create new object.");

	public static final Instruction NEWARRAY = new Instruction(OP_NEWARRAY, "newarray",
			"Create new array.");

	public static final Instruction NOP = new Instruction(OP_NOP, "nop", "Do nothing.");

	public static final Instruction POP = new Instruction(OP_POP, "pop",
			"Pop the top operand stack value.");

	public static final Instruction POP2 = new Instruction(OP_POP2, "pop2",
			"Pop the top one or two operand stack values.");

	public static final Instruction PUTFIELD = new Instruction(OP_PUTFIELD, "putfield",
			"Set field in object.");

	public static final Instruction PUTSTATIC = new Instruction(OP_PUTSTATIC, "putstatic",
			"Set static field in class.");

	public static final Instruction RET = new Instruction(OP_RET, "ret", "Return from subroutine.");

	public static final Instruction RETURN = new Instruction(OP_RETURN, "return",
			"Return void from method.");

	public static final Instruction SALOAD = new Instruction(OP_SALOAD, "saload",
			"Load short from array.");

	public static final Instruction SASTORE = new Instruction(OP_SASTORE, "sastore",
			"Store into short array.");

	public static final Instruction SIPUSH = new Instruction(OP_SIPUSH, "sipush", "Push short.");

	public static final Instruction SWAP = new Instruction(OP_SWAP, "swap",
			"Swap the top two operand stack values.");

	public static final Instruction TABLESWITCH = new Instruction(OP_TABLESWITCH, "tableswitch",
			"Access jump table by index and jump.");

	/**
	 * A new constant declared here must also be added to the array in the static block below. Only
	 * instructions in that array reach the opcode table, so forOpcode rejects an opcode whose
	 * constant is missing there, and disassemble and encodeCompact treat it as unknown.
	 */
	public static final Instruction WIDE = new Instruction(OP_WIDE, "wide",
			"Extend local variable index by additional bytes.");

	// Macro: initialisation de la table en utilisant les champs ci-dessus.
	static {
		// Définition de la propriété de branchement...
		CHECKCAST.setBranch(true);
		// These calls can use the constants because Java runs static initializers in textual
		// order, and every constant is declared above this block; moving the block above them
		// would find the names still null. The flag set here is read only by encodeCompact,
		// through isBranch, to split runs. GOTO, GOTO_W, JSR and JSR_W are not flagged, so
		// encodeCompact counts them inside a run like any ordinary instruction.
		DCMPG.setBranch(true);
		DCMPL.setBranch(true);
		FCMPG.setBranch(true);
		FCMPL.setBranch(true);
		IF_ACMPEQ.setBranch(true);
		IF_ACMPNE.setBranch(true);
		IF_ICMPEQ.setBranch(true);
		IF_ICMPGE.setBranch(true);
		IF_ICMPGT.setBranch(true);
		IF_ICMPLE.setBranch(true);
		IF_ICMPLT.setBranch(true);
		IF_ICMPNE.setBranch(true);
		IFEQ.setBranch(true);
		IFGE.setBranch(true);
		IFGT.setBranch(true);
		IFLE.setBranch(true);
		IFLT.setBranch(true);
		IFNE.setBranch(true);
		IFNONNULL.setBranch(true);
		IFNULL.setBranch(true);
		INSTANCEOF.setBranch(true);
		LCMP.setBranch(true);
		LOOKUPSWITCH.setBranch(true);
		TABLESWITCH.setBranch(true);

		// Voici le nombre d'opérandes traînés selon l'opcode.
		ALOAD.setOperandCount(1);
		// Operand counts are numbers of bytes following the opcode, not numbers of logical
		// operands. disassemble prints each byte on its own, so a two-byte index such as
		// ANEWARRAY's bytes 0x00 0x05 appears as "0, 5", and a byte of 0xFF appears as -1.
		ANEWARRAY.setOperandCount(2);
		ASTORE.setOperandCount(1);
		BIPUSH.setOperandCount(1);
		CHECKCAST.setOperandCount(2);
		DLOAD.setOperandCount(1);
		DSTORE.setOperandCount(1);
		FLOAD.setOperandCount(1);
		FSTORE.setOperandCount(1);
		GETFIELD.setOperandCount(2);
		GETSTATIC.setOperandCount(2);
		GOTO.setOperandCount(2);
		// With four operand bytes, GOTO_W, JSR_W and INVOKEINTERFACE make the walkers skip four
		// bytes after the opcode; MULTIANEWARRAY skips three.
		GOTO_W.setOperandCount(4);
		IF_ACMPEQ.setOperandCount(2);
		IF_ACMPNE.setOperandCount(2);
		IF_ICMPEQ.setOperandCount(2);
		IF_ICMPNE.setOperandCount(2);
		IF_ICMPLT.setOperandCount(2);
		IF_ICMPGE.setOperandCount(2);
		IF_ICMPGT.setOperandCount(2);
		IF_ICMPLE.setOperandCount(2);
		IFEQ.setOperandCount(2);
		IFNE.setOperandCount(2);
		IFLT.setOperandCount(2);
		IFGE.setOperandCount(2);
		IFGT.setOperandCount(2);
		IFLE.setOperandCount(2);
		IFNONNULL.setOperandCount(2);
		IFNULL.setOperandCount(2);
		IINC.setOperandCount(2);
		ILOAD.setOperandCount(1);
		INSTANCEOF.setOperandCount(2);
		INVOKEINTERFACE.setOperandCount(4);
		INVOKESPECIAL.setOperandCount(2);
		INVOKESTATIC.setOperandCount(2);
		INVOKEVIRTUAL.setOperandCount(2);
		ISTORE.setOperandCount(1);
		JSR.setOperandCount(2);
		JSR_W.setOperandCount(4);
		LDC.setOperandCount(1);
		LDC_W.setOperandCount(2);
		LDC2_W.setOperandCount(2);
		LLOAD.setOperandCount(1);
		LSTORE.setOperandCount(1);
		MULTIANEWARRAY.setOperandCount(3);
		NEW.setOperandCount(2);
		NEWARRAY.setOperandCount(1);
		PUTFIELD.setOperandCount(2);
		PUTSTATIC.setOperandCount(2);
		RET.setOperandCount(1);
		// Opcodes not named in this list keep an operand count of 0, so the walkers give each of
		// them exactly one byte and read the next byte as a new opcode.
		SIPUSH.setOperandCount(2);

		// Le tableau contenant toutes les instructions référencées, pour faire
		// une introspection dessus.
		Instruction[] instructions = { AALOAD, AASTORE, ACONST_NULL, ALOAD, ALOAD_0,
				ALOAD_1, ALOAD_2, ALOAD_3, ANEWARRAY, ARETURN, ARRAYLENGTH,
				ASTORE, ASTORE_0, ASTORE_1, ASTORE_2, ASTORE_3, ATHROW, BALOAD,
				BASTORE, BIPUSH, CALOAD, CASTORE, CHECKCAST, D2F, D2I, D2L, DADD, DALOAD,
				DASTORE, DCMPG, DCMPL, DCONST_0, DCONST_1, DDIV, DLOAD, DLOAD_0,
				DLOAD_1, DLOAD_2, DLOAD_3, DMUL, DNEG, DREM, DRETURN, DSTORE,
				DSTORE_0, DSTORE_1, DSTORE_2, DSTORE_3, DSUB, DUP, DUP_X1,
				DUP_X2, DUP2, DUP2_X1, DUP2_X2, F2D, F2I, F2L, FADD, FALOAD,
				FASTORE, FCMPG, FCMPL, FCONST_0, FCONST_1, FCONST_2, FDIV,
				FLOAD, FLOAD_0, FLOAD_1, FLOAD_2, FLOAD_3, FMUL, FNEG, FREM,
				FRETURN, FSTORE, FSTORE_0, FSTORE_1, FSTORE_2, FSTORE_3, FSUB,
				GETFIELD, GETSTATIC, GOTO, GOTO_W, I2B, I2C, I2D, I2F, I2L, I2S, IADD, 
				IALOAD, IAND, IASTORE, ICONST_M1, ICONST_0, ICONST_1, ICONST_2, 
				ICONST_3, ICONST_4, ICONST_5, IDIV, IF_ACMPEQ, IF_ACMPNE,
				IF_ICMPEQ, IF_ICMPNE, IF_ICMPLT, IF_ICMPGE, IF_ICMPGT,
				IF_ICMPLE, IFEQ, IFNE, IFLT, IFGE, IFGT, IFLE, IFNONNULL,
				IFNULL, IINC, ILOAD, ILOAD_0, ILOAD_1, ILOAD_2, ILOAD_3, IMUL, INEG,
				INSTANCEOF, INVOKEINTERFACE, INVOKESPECIAL, INVOKESTATIC,
				INVOKEVIRTUAL, IOR, IREM, IRETURN, ISHL, ISHR, ISTORE,
				ISTORE_0, ISTORE_1, ISTORE_2, ISTORE_3, ISUB, IUSHR, IXOR, 
				JSR, JSR_W, L2D, L2F, L2I, LADD, LALOAD, LAND, LASTORE, LCMP,
				LCONST_0, LCONST_1, LDC, LDC_W, LDC2_W, LDIV, LLOAD,
				LLOAD_0, LLOAD_1, LLOAD_2, LLOAD_3, LMUL, LNEG, LOOKUPSWITCH,
				LOR, LREM, LRETURN, LSHL, LSHR, LSTORE, LSTORE_0, LSTORE_1,
				LSTORE_2, LSTORE_3, LSUB, LUSHR, LXOR, MONITORENTER,
				MONITOREXIT, MULTIANEWARRAY, NEW, NEWARRAY, NOP, POP, POP2,
				PUTFIELD, PUTSTATIC, RET, RETURN, SALOAD, SASTORE, SIPUSH,
				SWAP, TABLESWITCH, WIDE };

		// Remplissage de la table des opcodes à partir des instructions
		// ci-dessus.
		for (int i = 0; i < instructions.length; i++) {
			// getOpcode returns a byte, which autoboxes to a Byte here. That matches the Byte keys
			// that put stores and that forOpcode looks up with; a lookup using an Integer of the
			// same value would not find the entry.
			if (opcodeTable.get(instructions[i].getOpcode()) != null) {
				// Un conflit opcode/instruction.
				Instruction instruction = (Instruction) opcodeTable.get(instructions[i]
						.getOpcode());
				// In the pattern, {0} is the shared opcode as a signed Byte, {1} is the mnemonic
				// being added and {2} is the mnemonic already filed under that opcode.
				String message = MessageFormat
						.format(
								"Avertissement: une instruction assembleur, {1}, "
										+ "partage son opcode {0} avec {2}.",
								new Object[] { new Byte(
										instructions[i].getOpcode()),
										instructions[i].getMnemonic(),
										instruction.getMnemonic() });
				// The conflict is only reported on standard output. No exception is thrown, so
				// class initialization goes on and the put below still runs.
				System.out.println(message);
			}
			// put replaces any earlier entry for the same key, so when two array entries share an
			// opcode, the one later in the array is the one forOpcode returns.
			opcodeTable.put(instructions[i].getOpcode(), instructions[i]);
		}
	}

	/**
	 * Constructeur vide; les propriétés sont fixées ensuite par les
	 * mutateurs.
	 */
	public Instruction() {
		// An instance built this way keeps the field defaults: opcode 0, null mnemonic and
		// description, no branch flag and 0 operands. Because equals compares only opcodes, it
		// equals NOP until setOpcode is called.
		;
	}

	/**
	 * C'est juste un constructeur de confort.
	 */
	public Instruction(byte opcode, String mnemonic, String description) {
		// Runs the empty constructor first so that any setup added there also applies to instances
		// built through this one.
		this();
		// The instance is not put into opcodeTable, so building a new Instruction with an existing
		// opcode does not change what forOpcode returns.
		this.setOpcode(opcode);
		this.setMnemonic(mnemonic);
		this.setDescription(description);
	}

	/**
	 * Cette fonction retourne un (instructionIterator) qui permet de passer
	 * toutes les instructions.
	 */
	public Iterator instructionIterator() {
		// Iterates over the values of the shared static table, so the result does not depend on
		// which instance it is called on. Hashtable gives no ordering guarantee, so instructions
		// do not come back in opcode or declaration order. The iterator holds one entry per
		// distinct opcode; an array entry replaced by a later duplicate is absent.
		return opcodeTable.values().iterator();
	}

	/**
	 * Two instructions are equal exactly when their opcode bytes match. Mnemonic, description,
	 * branch flag and operand count are ignored, which keeps equals consistent with hashCode.
	 */
	public boolean equals(Object o) {
		// A null argument is rejected before the instanceof check.
		if (o == null) {
			return false;
		}

		// Identity short-cut; it gives the same answer the opcode comparison below would.
		if (o == this) {
			return true;
		}

		if (!(o instanceof Instruction)) {
			return false;
		}

		// Compares the raw signed bytes, so an instance whose opcode was changed with setOpcode
		// stops equalling the constant it was copied from.
		return ((Instruction) o).opcode == this.opcode;
	}

	/**
	 * Retournons le nombre d'opérande spécifiques à cet opcode.
	 */
	public int getOperandCount() {
		// This is the number of bytes that disassemble prints and that both walkers step over
		// after the opcode; it is 0 for every opcode not set in the static block.
		return operandCount;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		// disassemble appends this string unchanged after the operands of each line.
		return description;
	}

	/**
	 * Resolves a single opcode byte to the shared Instruction registered in the static block. An
	 * unregistered byte raises an exception instead of returning null, and disassemble and
	 * encodeCompact both rely on catching it to handle unknown bytes.
	 */
	public static Instruction forOpcode(byte opcode) throws ErrorCodeException {
		// The key is boxed as a Byte to match how the static block filed the entries; Byte
		// equality is by value, so a new wrapper still finds the stored entry.
		Instruction instruction = (Instruction) opcodeTable.get(new Byte(opcode));
		if (instruction == null) {
			// In MessageFormat patterns a doubled apostrophe yields a single literal apostrophe; a
			// lone apostrophe would start a quoted section and stop {0} from being replaced.
			String message = MessageFormat.format(
					"L''instruction assembleur de code opération {0} n''existe pas.",
					new Object[] { new Byte(opcode) });
			// The exception carries the raw opcode along with the message, so a caller can report
			// which byte failed.
			throw new ErrorCodeException(opcode, message);
		}
		// Returns the same object as the public constant, not a copy, so calling a setter on the
		// result changes that instruction for every other user of the class.
		return instruction;
	}

	/**
	 * @return the mnemonic
	 */
	public String getMnemonic() {
		return mnemonic;
	}

	/**
	 * @return the opcode
	 */
	public byte getOpcode() {
		return opcode;
	}

	/**
	 * The byte widens to an int with sign extension, so RETURN (0xB1) hashes to -79. The hash
	 * depends only on the opcode, matching equals.
	 */
	public int hashCode() {
		return opcode;
	}

	/**
	 * @return the branch
	 */
	public boolean isBranch() {
		// True only for the instructions flagged in the static block; encodeCompact reads it to
		// decide where a run ends.
		return branch;
	}

	/**
	 * @param branch
	 *            the branch to set
	 */
	public void setBranch(boolean branch) {
		// The constants are shared, so setting the flag on one after initialization changes how
		// encodeCompact splits runs for every later call.
		this.branch = branch;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param mnemonic
	 *            the mnemonic to set
	 */
	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}

	/**
	 * @param operandCount
	 *            the operandCount to set
	 */
	public void setOperandCount(int operandCount) {
		// Changing the count on a shared constant changes how many bytes disassemble and
		// encodeCompact consume after that opcode, which shifts where every following instruction
		// is read.
		this.operandCount = operandCount;
	}

	/**
	 * @param opcode
	 *            the opcode to set
	 */
	public void setOpcode(byte opcode) {
		// opcodeTable is not rekeyed, so a constant whose opcode changes after initialization
		// stays filed under its old key while its equals and hashCode follow the new value.
		this.opcode = opcode;
	}

	/**
	 * Cette méthode représente, pour être lu facilement, une série de bytes sur
	 * le level "pur" du pseudo-code de la machine virtuelle, une instruction
	 * par ligne.
	 * 
	 * @return Les instructions en format assembleur
	 */
	public static String disassemble(byte[] bytes) {
		// An empty array skips the loop and returns an empty string; a null array fails on
		// bytes.length with a NullPointerException.
		StringBuffer buffer = new StringBuffer();
		// The loop index also moves inside the body, once for each operand byte, so i always
		// points at the next byte to be read as an opcode.
		for (int i = 0; i < bytes.length; i++) {
			try {
				// An unknown byte jumps to the catch block below. Only that single byte is
				// consumed, so the byte after it is tried as an opcode.
				Instruction instruction = forOpcode(bytes[i]);
				// Each line starts with three spaces of indentation before the mnemonic.
				buffer.append("   " + instruction.getMnemonic());
				// Pads the mnemonic so that operands roughly line up. invokevirtual (13
				// characters) gets one tab, getfield (8) gets two, and nop (3) gets three, because
				// of the extra tab added below.
				if (instruction.getMnemonic().length() >= 12) {
					buffer.append("\t");
				} else {
					buffer.append("\t\t");
				}
				// Mnemonics shorter than five characters get a third tab in addition to the two
				// from the branch above.
				if (instruction.getMnemonic().length() < 5) {
					buffer.append("\t");
				}
				// Prints operandCount following bytes as signed decimal values separated by ", ".
				// For bytes 0x10 0x05, this gives "   bipush\t\t5\tPush byte.\r\n".
				for (int j = 0; j < instruction.getOperandCount(); j++) {
					if (j != 0) {
						buffer.append(", ");
					}
					// The pre-increment moves i onto the operand byte, so the outer loop's own
					// increment then lands on the byte after the last operand. If the array ends
					// before the operands do, this throws ArrayIndexOutOfBoundsException, which
					// the catch below does not handle.
					buffer.append(bytes[++i]);
				}
				// Lines end in CR LF whatever the platform.
				buffer.append("\t" + instruction.getDescription() + "\r\n");
			} catch (ErrorCodeException e) {
				// The byte is printed signed, so an unregistered 0xCA shows as "ukwn (-54)".
				buffer.append("   ukwn (" + bytes[i] + ")\r\n");
			}
		}
		// The result ends with a line break whenever the input was non-empty, since every
		// iteration writes a full line.
		return buffer.toString();
	}

	/**
	 * Voici un encodeur compact pour les instructions en assembleur. Le code
	 * retourné commence par C' pour moins de 20 bytes, suivi des opcodes (non
	 * signés) séparés par des tirets. Sinon il commence par L', suivi du
	 * nombre d'instructions comptées entre les branchements. Il se termine
	 * par UKWN- et le nombre d'opcodes inconnus.
	 */
	public static String encodeCompact(byte[] bytes) {
		// The mode is chosen by byte count, not instruction count, so operand bytes count toward
		// the threshold. A 19-byte array is encoded with C', a 20-byte one with L'.
		boolean compact = bytes.length < 20;
		// Unknown bytes are counted in both modes and written only in the final UKWN- suffix.
		int unknownOpcodeCount = 0;
		// Length of the current run of non-branch instructions, used only in L' mode.
		int nonBranchInstructionCount = 0;
		StringBuffer buffer = new StringBuffer();
		if (compact) {
			buffer.append("C'");
		} else {
			buffer.append("L'");
		}
		// As in disassemble, i is also advanced inside the body past each instruction's operand
		// bytes.
		for (int i = 0; i < bytes.length; i++) {
			try {
				// An unknown byte goes to the catch below and is skipped alone; the next byte is
				// then tried as an opcode.
				Instruction instruction = forOpcode(bytes[i]);
				if (compact) {
					// getOpcode widens the byte with sign extension, so opcodes from 0x80 up
					// arrive here negative.
					int opcodeValue = instruction.getOpcode();
					if (opcodeValue < 0) {
						// Maps the signed value back to 0..255. For RETURN, -79 + 256 gives 177,
						// so bytes 0x2A 0xB1 encode as "C'42-177-UKWN-0".
						opcodeValue = 256 + opcodeValue;
					}
					// Only opcodes are written in C' mode; their operand bytes are skipped below
					// and never appear in the code.
					buffer.append(opcodeValue);
					buffer.append("-");
				} else if (instruction.isBranch()) {
					// A branch never counts in a run; one that directly follows another closes an
					// empty run, which is not written.
					if (nonBranchInstructionCount != 0) {
						buffer.append(nonBranchInstructionCount);
						buffer.append("-");
					}
					// Starts the next run from zero whether or not a count was written.
					nonBranchInstructionCount = 0;
				} else {
					// Any registered instruction whose flag is false, including GOTO and JSR,
					// extends the current run by one whatever its operand size.
					nonBranchInstructionCount++;
				}
				// Steps over the operand bytes in both modes. If they run past the end of the
				// array, i simply exceeds the length and the loop ends without an exception,
				// unlike disassemble.
				i += instruction.getOperandCount();
			} catch (ErrorCodeException e) {
				// An unknown byte neither extends nor ends the current run in L' mode, and writes
				// nothing in C' mode.
				unknownOpcodeCount++;
			}
		}
		// The final run is always written in L' mode, even when it is zero. Ten one-byte
		// non-branch instructions, then IFEQ with its two operand bytes, then seven more make 20
		// bytes and encode as "L'10-7-UKWN-0"; if the array ended on a branch instead, the code
		// would end with "0-UKWN-".
		if (!compact) {
			buffer.append(nonBranchInstructionCount);
			buffer.append("-");
		}
		// Both modes end with UKWN- followed by the unknown count, with no trailing dash after the
		// number.
		buffer.append("UKWN-");
		buffer.append(unknownOpcodeCount);
		return buffer.toString();
	}

}
